package com.telrorix.testdex;

public final class LuckyBoxPacketHandler extends ServerMessageHandler {
	
	public LuckyBoxPacketHandler(LuckyBoxActivity _game) {
		super(_game);
	}
	
	@Override
    public void handlePacket(Packet packet) {
        super.handlePacket(packet);
        
        int requestId = packet.getCommand();
        PacketReader data = (PacketReader) packet.getPayload();

        // Base handling runs first. Opcode -27 carries a flag byte, then an int amount, read in
        // that order. The game must be a SmsAuthListener.
        switch (requestId) {
        case -27:
        	byte flag = data.readByte();
        	int amount = data.readInt();
        	((SmsAuthListener) gameUi).onCodeResponse(flag, amount);
        	break;
        default:
        	break;
        }
    }


}

/*
 * Forwards two commands to the UI, which must implement PlayerActionListener, but only when the
 * superclass handling has left dispatchReady set. Command 30 carries two bytes and command 40
 * carries one.
 */
package com.telrorix.testdex;

public final class PlayerActionHandler extends LobbyMessageHandler {
    public PlayerActionHandler(CoUpActivity activity) {
        super(activity);
    }

    @Override
    public final void handlePacket(Packet message) {
        super.handlePacket(message);
        if (dispatchReady) {
            PacketReader reader = (PacketReader) message.getPayload();
            switch (message.getCommand()) {
                case 30:
                    ((PlayerActionListener) gameUi).onPairUpdated(reader.readByte(), reader.readByte());
                    return;
                case 40:
                    ((PlayerActionListener) gameUi).onSingleUpdated(reader.readByte());
                    return;
                default:
                    return;
            }
        }
    }
}

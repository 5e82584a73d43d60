package com.telrorix.testdex;

/**
 * Command 108 (mail sent) calls the target's onAction, and 109 (no such player) carries one
 * string passed to onResult. All commands go through the base handler first.
 */
public class ChatPacketHandler extends ServerMessageHandler {
  public ChatPacketHandler(TextCallback handle) {
    super(handle);
  }

  public TextCallback getTarget() {
    return (TextCallback)this.gameUi;
  }

  @Override
  public void handlePacket(Packet packet) {
    super.handlePacket(packet);
    int command = packet.getCommand();
    PacketReader reader = (PacketReader)packet.getPayload();
    switch(command) {
    case 108:
      this.getTarget().onAction();
      return;
    case 109:
        String message = reader.readString();
      this.getTarget().onResult(message);
      return;
    default:
    }
  }
}

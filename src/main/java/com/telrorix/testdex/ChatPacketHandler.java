package com.telrorix.testdex;

/**
 * Command 108 resets the target, and 109 carries one string passed to onMessage. All commands go
 * through the base handler first.
 */
public class ChatPacketHandler extends ActionHandler {
  public ChatPacketHandler(PresenterHandle handle) {
    super(handle);
  }

  public PresenterHandle getTarget() {
    return (PresenterHandle)this.gameUi;
  }

  @Override
  public void handlePacket(Packet packet) {
    super.handlePacket(packet);
    int command = packet.getCommand();
    PacketReader reader = (PacketReader)packet.getBody();
    switch(command) {
    case 108:
      this.getTarget().onReset();
      return;
    case 109:
        String message = reader.readString();
      this.getTarget().onMessage(message);
      return;
    default:
    }
  }
}

/*
 * Sends command 32 with an empty body through the shared GameSocketClient instance when the action
 * fires.
 */
package com.telrorix.testdex;

final class SendPacket32Listener implements ActionCallback2 {
  final CardGameActivity3 activity;

  SendPacket32Listener(CardGameActivity3 activity) {
     this.activity = activity;
  }

  @Override
  public final void onAction() {
     Packet2 packet = PacketFactory.create(new PacketReader(), 32);
     GameSocketClient.getInstance().sendRequest(packet);
  }
}

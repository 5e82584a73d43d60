/*
 * Sends command -28 with an empty body through the shared GameSocketClient instance when run.
 */
package com.telrorix.testdex;

final class SendPacketMinus28Task implements Runnable {
  final FacebookShareActivity screen;

  SendPacketMinus28Task(FacebookShareActivity screen) {
     this.screen = screen;
  }

  @Override
  public final void run() {
     Packet2 packet = PacketFactory.create(new PacketReader(), -28);
     GameSocketClient.getInstance().sendRequest(packet);
  }
}

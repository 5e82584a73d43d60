/*
 * Sends a request with code -24 whose only payload is the owner's room type ordinal, cast to one
 * byte.
 */
package com.telrorix.testdex;

final class StatusSendTask implements java.lang.Runnable {
  final RoomOwner owner;
  
  StatusSendTask(RoomOwner paramRoomOwner) {
    this.owner = paramRoomOwner;
  }
  
  @Override
  public final void run() {
    RoomType roomType = this.owner.roomType;
    PacketReader packetReader = new PacketReader();
    packetReader.writeByte((byte)roomType.ordinal());
    Packet2 packet2 = PacketFactory.create(packetReader, -24);
    GameSocketClient.getInstance().sendRequest(packet2);
  }
}

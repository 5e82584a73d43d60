/*
 * Sends a one-byte request with code 42 carrying the cell's column, cast to byte so only its low
 * eight bits go out.
 */
package com.telrorix.testdex;

final class ByteActionTask implements java.lang.Runnable {
  final RoomOwner owner;
  
  private final CellPosition item;
  
  ByteActionTask(RoomOwner paramRoomOwner, CellPosition paramCell) {
    this.owner = paramRoomOwner;
    this.item = paramCell;
  }
  
  @Override
  public final void run() {
    byte b = (byte)this.item.column;
    PacketReader packetReader = new PacketReader();
    packetReader.writeByte(b);
    Packet2 packet2 = PacketFactory.create(packetReader, 42);
    GameSocketClient.getInstance().sendRequest(packet2);
  }
}

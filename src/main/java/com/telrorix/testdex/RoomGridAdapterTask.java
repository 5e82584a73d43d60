/*
 * Builds a room grid adapter from the given list and the owner's room type, installs it on the
 * owner's list view and makes the owner the item-click handler.
 */
package com.telrorix.testdex;

import java.util.ArrayList;
import java.util.List;

final class RoomGridAdapterTask implements java.lang.Runnable {
  final RoomOwner owner;
  
  private final List items;
  
  RoomGridAdapterTask(RoomOwner paramRoomOwner, ArrayList paramArrayList) {
    this.owner = paramRoomOwner;
    this.items = paramArrayList;
  }
  
  @Override
  public final void run() {
    RoomGridAdapter roomGridAdapter = new RoomGridAdapter(this.owner, this.items, this.owner.roomType);
    this.owner.listView.setAdapter(roomGridAdapter);
    this.owner.listView.setOnItemClickListener(this.owner);
  }
}

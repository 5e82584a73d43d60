/*
 * Orders CellPosition objects by ascending column, returning -1, 0 or 1. Two cells in the same
 * column compare as equal, whatever else differs between them.
 */
package com.telrorix.testdex;

import java.util.Comparator;

final class EntryComparator implements Comparator {
  final RoomOwner owner;
  
  EntryComparator(RoomOwner paramRoomOwner) {
    this.owner = paramRoomOwner;
  }
  
  @Override
  public final int compare(Object paramObject1, Object paramObject2) {
    CellPosition cell1 = (CellPosition)paramObject1;
    paramObject1 = paramObject2;
    if (cell1.column < ((CellPosition)paramObject1).column)
      return -1; 
    return (cell1.column == ((CellPosition)paramObject1).column) ? 0 : 1;
  }
}

/*
 * Player slot list with capacity 20 in which each seat also carries a slotCol value. addPlayer
 * places a player at position.intB and passes onSelect -1 when flagA is set, or otherwise the
 * lowest of 0 and 1 that no seat holds. selectSelf finds the seat by session username, and
 * findSlotById finds it by slotCol.
 */
package com.telrorix.testdex;

import java.util.List;

public abstract class TileBoard extends PlayerSlots {

  public TileBoard()
  {	 
      super(20);
   
  }

  @Override
  public final boolean selectSelf(final List<ItemInfo> positions) {
    for (final ItemInfo entry : positions) {
      if (entry.getUsername().equalsIgnoreCase(
          GameSocketClient.getInstance().getCurrentSessionInfo().getUsername())) {
        // selectedIndex takes the entry's intB, the same index addPlayer uses as the slot
        // position.
        selectedIndex = entry.intB;
        return true;
      }
    }
    return false;
  }

  @Override
  public final int findSlotById(int playerId) {
	int i = 0;
    
    while( i < capacity){
        if( slots[i] != null && slots[i].slotCol == playerId){
        	return i;
        }
    	i++;
    }
	return -1;
  }

  /**
   * Returns 0 or 1, whichever is the lowest value not held as a slotCol, or -1 when both are
   * taken. For example, seats with slotCol 0 and -1 give 1.
   */
  public final int findFreeSlot() {
	  int rs = -1;
	  boolean[] quads = new boolean[2];
	for (int i = 0; i < capacity; i++) {
		
		if( slots[i] != null && (slots[i].slotCol >= 0 && slots[i].slotCol <2))
		{
			quads[slots[i].slotCol] = true;
		}	 
		
	}
	 for (int i = 0; i < quads.length; i++) {
		 if( !quads[i])
		 {
			 rs = i;
			 break;
		 }
	 }
	
	 return rs;
   
  }

  @Override
  public final CardActor addPlayer(final TableScreen table,
		  final ItemInfo position) {
    // An out-of-range or already occupied position returns null and adds nothing.
    if (position.intB >= capacity
      || slots[position.intB] != null) {
      return null;
    }
    final CardActor slot = createSlot(position);
    final int slotIndex;
    if (position.flagA) {
      slotIndex = -1;
    } else {
      slotIndex = findFreeSlot();
    }
    slot.onSelect(slotIndex);
    slots[position.intB] = slot;
    countActive();
    return slot;
  }

  @Override
  public final boolean noneFinished() {
    for (int i = 0; i < capacity; i++) {
      final CardActor slot = slots[i];
      if (slot == null) {
        continue;
      }
      // Seats with a negative slotCol are ignored here even in state 2.
      if (slot.state == 2 && slot.slotCol >= 0) {
        return false;
      }
    }
    return true;
  }
}

/*
 * Declares the callbacks a game view receives: item lists received, removed or updated (the last
 * two with an int), a reset, status and turn changes given as byte pairs, and int value updates,
 * optionally with an item list.
 */
package com.telrorix.testdex;

public interface GameListener2 extends GameView2 {
  void onItemReceived(SetCombinationFinder paramCardList);
  
  void onItemRemoved(int paramInt, SetCombinationFinder paramCardList);
  
  void onItemUpdated(int paramInt, SetCombinationFinder paramCardList);
  
  void onReset();
  
  void onStatusChanged(byte paramByte1, byte paramByte2);
  
  void onStatusDetailed(byte paramByte1, byte paramByte2, int paramInt1, int paramInt2);
  
  void onTurnChanged(byte paramByte1, byte paramByte2);
  
  void onValueUpdated(int paramInt1, int paramInt2);
  
  void onValueUpdatedWithItem(int paramInt1, int paramInt2, SetCombinationFinder paramCardList);
}

/*
 * Extends GameHost with chess game control: start, end, reset, and two board-state flags.
 */
package com.telrorix.testdex;

public abstract interface ChessHost
  extends GameHost
{
  public abstract void endGame();
  
  public abstract void resetGame();
  
  public abstract void setBoardState(boolean paramBoolean1, boolean paramBoolean2);
  
  public abstract void startGame();
}

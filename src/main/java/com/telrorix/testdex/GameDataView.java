/*
 * Callbacks, extending TextCallback, through which game data reaches a view: piece visibility,
 * history and player lists, notices, a status code and a title.
 */
package com.telrorix.testdex;

import java.util.ArrayList;

public abstract interface GameDataView
  extends TextCallback
{
  public abstract void setPieceVisible(boolean paramBoolean, byte paramByte);
  
  public abstract void showHistory(ArrayList paramArrayList);
  
  public abstract void showNotice(String paramString);
  
  public abstract void showPlayers(ArrayList paramArrayList);
  
  public abstract void showStatus(int paramInt);
  
  public abstract void showTitle(String paramString);
}

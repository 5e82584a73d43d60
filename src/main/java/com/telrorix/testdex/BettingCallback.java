package com.telrorix.testdex;

/**
 * Listener for bet changes: placing, pairing, cancelling by hand, a record card, clearing, and status.
 */
public abstract interface BettingCallback
  extends BaseGameListener
{
  public abstract void showRecord(Card partIndex1);
  
  public abstract void cancelBet(CardHand2 betType1);
  
  public abstract void clearBets();
  
  public abstract void placeBet(int x, CardHand2 relativeY);
  
  public abstract void placeBetPair(int partIndex, CardHand2 relativeX, CardHand2 relativeY);
  
  public abstract void setStatus(int x);
}

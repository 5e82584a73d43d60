/*
 * Extends GameView2 with table event hooks: state, timer and score changes, a reset, and dealt
 * cards paired with a TicketList.
 */
package com.telrorix.testdex;

public interface GameEventListener extends GameView2
{
    void onStateChanged(final int p0);
    
    void onEventA(final TicketList p0);
    
    void onEventB(final Hand p0, final int p1);
    
    void onCardsDealt(final int[] p0, final TicketList p1);
    
    void onReset();
    
    void onTimer(final int p0);
    
    void onScore(final int p0);
}

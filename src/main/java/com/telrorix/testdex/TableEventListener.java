/*
 * Extends GameView2 with table hooks for state, timer and score changes, a reset, dealt cards and
 * a PriorityList event.
 */
package com.telrorix.testdex;

public interface TableEventListener extends GameView2
{
    void onStateChanged(final int p0);
    
    void onCardsDealt(final int[] p0, final TicketList p1);
    
    void onEvent(final PriorityList p0, final int p1);
    
    void onReset();
    
    void onTimer(final int p0);
    
    void onScore(final int p0);
}

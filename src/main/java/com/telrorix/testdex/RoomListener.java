/*
 * Listener that receives CardHand4 hands, either whole or by index, and a pair of ints.
 */
package com.telrorix.testdex;

public interface RoomListener extends BaseGameListener
{
    void setItems(CardHand4 hand);
    
    void setItem(int index, CardHand4 hand);
    
    void setRange2(int first, int second);
}

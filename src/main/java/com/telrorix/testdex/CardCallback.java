/*
 * Callback that adds to GameHost one hook receiving an array of card integers.
 */
package com.telrorix.testdex;

public interface CardCallback extends GameHost
{
    void onCardsReceived(final int[] p0);
}

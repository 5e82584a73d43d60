/*
 * GameHost callbacks for a round's result and for dealt cards.
 */
package com.telrorix.testdex;

import java.util.ArrayList;

public interface PokerViewCallback extends GameHost {
    public abstract void onRoundResult(int type, boolean flag, int value, ArrayList items);

    public abstract void onCardsDealt(ArrayList items);
}

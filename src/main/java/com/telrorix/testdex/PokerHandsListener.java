/*
 * GameHost that also receives the current hand as a list.
 */
package com.telrorix.testdex;

import java.util.ArrayList;

public interface PokerHandsListener extends GameHost {
	public void onHandsUpdated(ArrayList currentHand);
}

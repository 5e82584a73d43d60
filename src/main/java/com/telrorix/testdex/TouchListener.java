package com.telrorix.testdex;

/**
 * Called with a card and the GameEvent that triggered it; it returns a boolean.
 */
public interface TouchListener {
	boolean onConfirm(CardInfo card, GameEvent e);
}

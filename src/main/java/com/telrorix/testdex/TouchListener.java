/*
 * Callback given a ToggleSprite and a GameEvent, returning a boolean.
 */
package com.telrorix.testdex;

public interface TouchListener {
	boolean onConfirm(ToggleSprite card, GameEvent e);
}

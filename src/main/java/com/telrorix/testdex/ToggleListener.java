/*
 * Callback given a ToggleSprite and its new selected state.
 */
package com.telrorix.testdex;

public interface ToggleListener {
	boolean onSelected(ToggleSprite card, boolean selected);
}

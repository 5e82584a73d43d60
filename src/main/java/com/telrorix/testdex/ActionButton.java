/*
 * Camera at the origin that reports type 1 touch events to its TableScreen as a seat click, and
 * returns true for every touch.
 */
package com.telrorix.testdex;

public final class ActionButton extends Camera {
	private final TableScreen listener;

	ActionButton(Grid grid, TableScreen listener) {
		super(0f, 0f, grid);
		this.listener = listener;
	}

	@Override
	public final boolean onTouch(GameEvent event, float x, float y) {
		switch(event.getType()) {
		case 1: 
			this.listener.onSeatClicked(this);
			break;
		}

		return true;
	}
}

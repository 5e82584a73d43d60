/*
 * A touchable sprite drawn from the given grid at 0, -100. It enables the owner's cards on a type
 * 0 event and disables them on a type 1 event.
 */
package com.telrorix.testdex;

final class PanelToggleTouchListener extends Camera {

	final CardGameScreen owner;

	
	PanelToggleTouchListener(CardGameScreen gameStage, Grid grid) {
		super(0, -100, grid);
		owner = gameStage;
	}

	@Override
    public final boolean onTouch(GameEvent view, float x, float y) {
            switch (view.getType()) {
                case 0:
                	owner.setCardsEnabled(true);
                    break;

                case 1:
                	owner.setCardsEnabled(false);
                    break;

                default:
                    break;
            }

            // Returns true for every event type, including the ones it ignores.
            return true;
    } 
}

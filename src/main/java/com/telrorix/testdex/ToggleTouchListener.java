/*
 * A touchable sprite at 0, 0 drawn from the given grid. It asks its owner to show the rules on a
 * type 0 event and hide them on a type 1 event, and it returns true for every event, including the
 * ones it ignores.
 */
package com.telrorix.testdex;

final class ToggleTouchListener extends Camera {

	final CardGameScreen owner;
	
	ToggleTouchListener(CardGameScreen gameStage, Grid grid) {
		
		super(0, 0, grid);
		owner = gameStage;
	}

	@Override
    public final boolean onTouch(GameEvent view, float x, float y) {
            switch (view.getType()) {
                case 0:
                	owner.showRules(true);
                    break;

                case 1:
                	owner.showRules(false);
                    break;

                default:
                    break;
            }

            return true;
    } 
}

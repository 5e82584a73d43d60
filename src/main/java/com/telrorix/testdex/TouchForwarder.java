/*
 * Sprite that passes touch events of types 0 and 2, with their coordinates, to the owner's
 * slideTo. It returns true for every event, so other types are consumed without effect.
 */
package com.telrorix.testdex;

final class TouchForwarder extends Camera {
	final RoundController owner;
	
	TouchForwarder(RoundController gameScene, Grid grid) {
		super(0.0f, 0.0f, grid);
		this.owner = gameScene;
	}
	
	@Override
	public final boolean onTouch(final GameEvent gameEvent, final float n, final float n2)
	{
		switch (gameEvent.getType())
		{
		case 0:
			this.owner.slideTo(n, n2);
			break;
		case 2:
			this.owner.slideTo(n, n2);
			break;
		}
		return true;
	}
}

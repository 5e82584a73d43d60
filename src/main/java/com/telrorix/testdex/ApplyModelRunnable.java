/*
 * Adds the owner's main sprite to the stage when run, but only if that sprite exists and the
 * owner's animating flag is set.
 */
package com.telrorix.testdex;

public final class ApplyModelRunnable implements Runnable 
{
	final ScoreDisplay owner;
	private final Stage model;

	public ApplyModelRunnable(ScoreDisplay scoreDisplay, Stage stage) {
		owner = scoreDisplay;
		model = stage;
	}

	@Override
	public final void run() 
	{
		boolean animating = owner.mainSprite != null && owner.animating;
		if (animating) 
		    model.addActor(owner.mainSprite);
	}
}

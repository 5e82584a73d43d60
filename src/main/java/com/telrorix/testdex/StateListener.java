/*
 * On action, plays the click sound and starts the game on the given BettingScreen, but only when
 * GameAssets.defaultScale equals 1.
 */
package com.telrorix.testdex;

final class StateListener
	implements ActionCallback2
{
	final BettingScreen screen;

	StateListener(BettingScreen paramBettingScreen)
	{
		screen = paramBettingScreen;
	}

	@Override
	public final void onAction()
	{
		if (GameAssets.defaultScale != 1)
			return;
		SoundHolder.xengClickSound.play();
		BettingScreen.startGame(screen);
	}
}

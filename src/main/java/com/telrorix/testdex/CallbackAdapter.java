package com.telrorix.testdex;

// Clears the game view when the action fires.
final class CallbackAdapter implements ActionCallback2 {
	private final GameView2 target;

	CallbackAdapter(GameView2 target) {
		this.target = target;
	}

	@Override
	public final void onAction() {
		// Each call clears the same view that was given at construction.
		this.target.clearView();
	}
}

package com.telrorix.testdex;

final class UpdateTask2 implements Runnable {
	final SamScene scene;

	UpdateTask2(SamScene samScene) {
		scene = samScene;
	}

	@Override
	public void run() {
		// Re-sorts the scene by z order on whichever thread runs this task.
		scene.scene.sortChildren();
	}
}

package com.telrorix.testdex;

final class SamSceneSortTask implements Runnable {
	final SamScene scene;

	SamSceneSortTask(SamScene samScene) {
		scene = samScene;
	}

	@Override
	public void run() {
		// Re-sorts the scene by z order on whichever thread runs this task.
		scene.scene.sortChildren();
	}
}

package com.telrorix.testdex;

final class FanLayoutSortTask implements Runnable {
	final FanLayout refreshView;

	FanLayoutSortTask(FanLayout view) {
		refreshView = view;
	}

	@Override
	public void run() {
		// Re-sorts the carousel's stage; layoutCards() posts this only when stage is non-null.
		refreshView.stage.sortChildren();
	}
}

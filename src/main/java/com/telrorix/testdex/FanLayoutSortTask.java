package com.telrorix.testdex;

final class FanLayoutSortTask implements Runnable {
	final ItemCarousel2 refreshView;

	FanLayoutSortTask(ItemCarousel2 view) {
		refreshView = view;
	}

	@Override
	public void run() {
		// Re-sorts the carousel's stage; layoutCards() posts this only when stage is non-null.
		refreshView.stage.sortChildren();
	}
}

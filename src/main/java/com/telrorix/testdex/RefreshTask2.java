package com.telrorix.testdex;

final class RefreshTask2 implements Runnable {
	final ItemCarousel2 refreshView;

	RefreshTask2(ItemCarousel2 view) {
		refreshView = view;
	}

	@Override
	public void run() {
		// Re-sorts the carousel's stage; layoutCards() posts this only when stage is non-null.
		refreshView.stage.sortChildren();
	}
}

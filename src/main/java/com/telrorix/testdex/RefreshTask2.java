package com.telrorix.testdex;

final class RefreshTask2 implements Runnable {
	final ItemCarousel2 refreshView;

	RefreshTask2(ItemCarousel2 view) {
		refreshView = view;
	}

	@Override
	public void run() {
		// Refreshes the carousel's hand; start() posts this only when hand is non-null.
		refreshView.hand.refresh();
	}
}

/*
 * Re-sorts the children of the banner's parent when run.
 */
package com.telrorix.testdex;

final class RefreshRunnable implements Runnable {
	final ScoreBanner owner;
	
	RefreshRunnable(ScoreBanner banner) {
		owner = banner;
	}

	public final void run() {
		owner.parent.sortChildren();
	}
}

/*
 * Captures an invite activity, its Callback, a friend list and a list of page ids at construction.
 * Its run method has an empty body, so running it has no effect.
 */
package com.telrorix.testdex;

import java.util.ArrayList;
import java.util.List;

final class EmptyTask implements Runnable {
	final FacebookInviteActivity host;
	private final FacebookInviteActivity.Callback callback;
	private final List firstList;
	private final List pageIds;

	EmptyTask(FacebookInviteActivity host, FacebookInviteActivity.Callback callback, List firstList, ArrayList pageIds) {
		
		this.host = host;
		this.callback = callback;
		this.firstList = firstList;
		this.pageIds = pageIds;

	}
	
	public final void run() {
	}
}

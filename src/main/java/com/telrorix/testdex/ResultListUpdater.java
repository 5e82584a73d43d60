/*
 * Applies a friend search result to FriendListActivity: null or empty only sets the Vietnamese
 * no-result text, otherwise the list becomes searchResults behind a new FriendAdapter on the list
 * view.
 */
package com.telrorix.testdex;

import java.util.ArrayList;
import java.util.List;

final class ResultListUpdater implements Runnable {
	final FriendListActivity owner;
	ResultListUpdater( FriendListActivity owner, ArrayList result ) {
		this.owner = owner;
		this.result = result;
	}
	private final List result;

	@Override
	public final void run() {
        if( result == null || result.size() ==0 ) {
			owner.emptyText.setText("Kh\u00f4ng co\u0301 k\u00ea\u0301t qua\u0309!");
		} else {
            owner.searchResults = result;
			owner.adapter =new FriendAdapter(owner, owner.searchResults);
			owner.listView.setAdapter(owner.adapter);

		}
	}

}

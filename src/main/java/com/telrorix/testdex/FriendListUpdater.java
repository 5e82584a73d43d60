/*
 * Applies a received list to FriendListActivity on run: a non-empty list becomes the activity's
 * friends and backs a new FriendAdapter on listView.
 */
package com.telrorix.testdex;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

final class FriendListUpdater implements Runnable {
    final FriendListActivity owner;
    private final List friends;

    FriendListUpdater(FriendListActivity activity, ArrayList friends) {
        this.owner = activity;
        this.friends = friends;
    }

    @Override
    public final void run() {
        if(this.friends != null && this.friends.size() != 0) {
            this.owner.friends = this.friends;
            this.owner.searchAdapter = new FriendAdapter(this.owner, this.owner.friends);
            this.owner.listView.setAdapter(this.owner.searchAdapter);
        } else {
            // A null or empty list clears the adapter and shows a fixed message in emptyText
            // instead.
            this.owner.listView.setAdapter(null);
            TextView emptyView = this.owner.emptyText;
            owner.getResources();
            emptyView.setText("Không có bạn bè nào. Hãy kết bạn trong bàn game.");
        }
    }
}

/*
 * Clears the flag on the friend whose name matches itemId in the search adapter and refreshes the
 * list; if no name matches, nothing changes.
 */
package com.telrorix.testdex;

final class ResetHighlightTask implements Runnable {
    private final String itemId;
    final FriendListActivity host;

    ResetHighlightTask(FriendListActivity host, String itemId) {
        this.host = host;
        this.itemId = itemId;
    }

    @Override
    public final void run() {
        FriendAdapter adapter = this.host.searchAdapter;
        FlaggedItem friend = adapter.findFriendByName(itemId);
        if (friend != null) {
            friend.hasFlag = false;
            adapter.notifyDataSetChanged();
        }
    }
}

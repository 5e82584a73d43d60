/*
 * Removes the friend whose name matches itemId from the search adapter and refreshes the list; if
 * no name matches, nothing changes.
 */
package com.telrorix.testdex;

final class RemoveItemTask implements Runnable {
    private final String itemId;
    final FriendListActivity host;

    RemoveItemTask(FriendListActivity host, String itemId) {
        this.host = host;
        this.itemId = itemId;
    }

    @Override
    public final void run() {
        FriendAdapter adapter = this.host.searchAdapter;
        FlaggedItem friend = adapter.findFriendByName(itemId);
        if (friend != null) {
            adapter.friends.remove(friend);
            adapter.notifyDataSetChanged();
        }
    }
}

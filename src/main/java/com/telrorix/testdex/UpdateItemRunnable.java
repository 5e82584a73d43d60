/*
 * Updates the search-list entry for the adapter's selectedUser with a new enabled flag and kind2
 * byte, then refreshes the list. If no entry matches that name, nothing changes.
 */
package com.telrorix.testdex;

final class UpdateItemRunnable implements Runnable {
    final FriendListActivity host;
    private final boolean checked;
    private final byte rank;

    UpdateItemRunnable(FriendListActivity host, boolean checked, byte rank) {
        this.host = host;
        this.checked = checked;
        this.rank = rank;
    }

    @Override
    public final void run() {
        // Only the search adapter is updated. The friend adapter's entries keep their old values.
        FriendAdapter friendAdapter = host.searchAdapter;
        boolean bl = checked;
        byte by = rank;
        FlaggedItem friendEntry = friendAdapter.findFriendByName(friendAdapter.selectedUser);
        if (friendEntry != null) {
            friendEntry.enabled = bl;
            friendEntry.kind2 = by;
            friendAdapter.notifyDataSetChanged();
        }
    }
}

/*
 * Stores the clicked view's tag as the adapter's selected user, then hands a SendRequestTask to
 * the hosting context, and that task sends the name to the server.
 */
package com.telrorix.testdex;

import android.view.View;

final class FriendActionClickListener implements View.OnClickListener {
    final FriendAdapter owner;

    FriendActionClickListener(FriendAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        String tag = (String) view.getTag();
        // This is set before the task is posted, because the task reads selectedUser when it runs,
        // not when it is made.
        this.owner.selectedUser = tag;
        SendRequestTask task = new SendRequestTask(this);
        // The view's context must implement Host, or the cast throws ClassCastException.
        Host handler = (Host) view.getContext();
        if (handler != null) {
            handler.postRunnable(task);
        }
    }
}

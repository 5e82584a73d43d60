/*
 * On click, stores the clicked view's tag as the adapter's selected user, then posts a
 * StringPayloadSender to the view's context cast to Host.
 */
package com.telrorix.testdex;

import android.view.View;

final class TagSelectListener implements View.OnClickListener {
    final FriendAdapter owner;

    TagSelectListener(final FriendAdapter owner) {
        this.owner = owner;
    }

    @Override

    public void onClick(final View view) {
        this.owner.selectedUser = (String)view.getTag();
        final StringPayloadSender task = new StringPayloadSender(this);
        final Host context = (Host) view.getContext();
        if (context != null) {
            context.postRunnable(task);
        }
    }
}

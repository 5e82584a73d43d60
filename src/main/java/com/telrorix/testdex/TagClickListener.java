/*
 * Click handler that stores the clicked view's tag as the adapter's selected user, then posts a
 * SendStringCommandTask through the view's context, which must be a Host.
 */
package com.telrorix.testdex;

import android.view.View;

final class TagClickListener implements View.OnClickListener
{
    final FriendAdapter owner;
    
    TagClickListener(final FriendAdapter owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(final View view) {
        // The tag must be a String, or this cast throws.
        this.owner.selectedUser = (String)view.getTag();
        final SendStringCommandTask runnable = new SendStringCommandTask(this);
        // A context that is not a Host throws ClassCastException here.
        final Host poster = (Host)view.getContext();
        if (poster != null) {
            poster.postRunnable(runnable);
        }
    }
}

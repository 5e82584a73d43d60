/*
 * Answers the cash dialog on the table list. Every answer closes the dialog, and only TYPE_CONFIRM
 * goes on to open FacebookInviteActivity.
 */
package com.telrorix.testdex;

import android.content.Intent;

final class InviteFriendsListener implements DialogHelper.ResultListener
{
    final TableListActivity owner;

    InviteFriendsListener(final TableListActivity owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onSelected(final int n) {
        this.owner.cashDialog.dismiss();
        // Confirm opens the Facebook invite screen, where invites earn money.
        if (n == DialogHelper.TYPE_CONFIRM) {
            this.owner.startActivity(new Intent(this.owner, FacebookInviteActivity.class));
        }
    }
}

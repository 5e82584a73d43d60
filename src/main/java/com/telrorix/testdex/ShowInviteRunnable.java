/*
 * When the player list is non-empty, opens a PlayerListDialog for the given invite type. When the
 * list is null or empty, it shows a toast whose text depends on the type instead.
 */
package com.telrorix.testdex;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

final class ShowInviteRunnable implements Runnable {
    private final List players;
    private final FriendStatus inviteType;
    final BaseGameActivity activity;

    ShowInviteRunnable(BaseGameActivity baseGameActivity, ArrayList arrayList, FriendStatus friendStatus) {
        activity = baseGameActivity;
        players = arrayList;
        inviteType = friendStatus;
    }

    @Override
    public final void run() {
        if (players != null && players.size() != 0) {
                new PlayerListDialog(activity, inviteType, players).show();
            return;
        }
        // Only Friend and InWaiting have a toast text. Any other type with an empty list shows
        // nothing at all.
        if (inviteType == FriendStatus.Friend) {
            Context context = activity;
            context.getResources();
            String msg = "Kh\u00f4ng c\u00f3 b\u1ea1n b\u00e8 \u0111ang online ho\u1eb7c t\u1ea5t c\u1ea3 \u0111\u00e3 b\u1eadn ch\u01a1i game";
            Toaster.showToast(context, msg);
        } else if (inviteType == FriendStatus.InWaiting) {
            Context context = activity;
            context.getResources();
            String msg = "Kh\u00f4ng c\u00f3 ai trong ph\u00f2ng ch\u1edd";
            Toaster.showToast(context, msg);
        }
    }
}

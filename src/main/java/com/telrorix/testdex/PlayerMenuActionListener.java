/*
 * Handles an action chosen from a player's context menu in FriendListActivity. It first marks the
 * target name as selected in whichever adapter matches its origin, then maps the action through a
 * cached ordinal table. Mapped actions open a mail dialog, start ActivityHost with the name, send
 * command 88 with the name, or post a RemoveFriendTask; the rest do nothing here.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class PlayerMenuActionListener
        implements PlayerContextDialog.ActionListener {
    private static int[] menuActionIndex;
    final FriendListActivity owner;
    private final FlaggedItem targetName;
    private final boolean isFromWaiting;

    PlayerMenuActionListener(FriendListActivity activity, FlaggedItem target, boolean fromWaiting) {
        this.owner = activity;
        this.targetName = target;
        this.isFromWaiting = fromWaiting;
    }

    @Override
    public final void onAction(View view, PlayerContextDialog.MenuAction action) {
        Context context = view.getContext();
        String name = this.targetName.name;
        // isFromWaiting picks adapter, otherwise searchAdapter; a null adapter is skipped.
        if(!this.isFromWaiting) {
            if(this.owner.searchAdapter != null) {
                this.owner.searchAdapter.selectedUser = name;
            }
        } else if(this.owner.adapter != null) {
            this.owner.adapter.selectedUser = name;
        }

        Packet2 packet;
        switch(mapActionOrdinals()[action.ordinal()]) {
        case 1:
            this.owner.progressDialog = new SendMailDialog(context, name, null, null);
            this.owner.progressDialog.show();
            break;
        case 2:
            Intent intent = new Intent(context, ActivityHost.class);
            // The name goes to ActivityHost under the extra key PlayerName.
            intent.putExtra("PlayerName", name);
            context.startActivity(intent);
        case 3:
        case 4:
        case 5:
        default:
            break;
        case 6:
            // The name is written into a PacketReader used as the payload writer, then sent as
            // command 88.
            PacketReader writer = new PacketReader();
            writer.writeString(name);
            packet = PacketFactory.create(writer, 88);
            GameSocketClient.getInstance().sendRequest(packet);
            break;
        case 7:
            // Removal is posted to the activity as a task rather than sent from here, and the
            // method returns at once.
            this.owner.postRunnable(new RemoveFriendTask(this, name));
            return;
        case 8:
        }

    }

    // Maps menu action ordinals to switch cases, tolerating missing enum constants
    private static int[] mapActionOrdinals() {
        // The table is built once and cached in menuActionIndex; each enum ordinal holds a case
        // number, and any constant not assigned keeps 0, which reaches the default branch.
        int[] mapping;
        if((mapping = menuActionIndex) != null) {
            return mapping;
        } else {
            mapping = new int[PlayerContextDialog.MenuAction.values().length];

            try {
                mapping[PlayerContextDialog.MenuAction.AddBot.ordinal()] = 8;
            } catch (NoSuchFieldError e) {
                ;
            }

            try {
                mapping[PlayerContextDialog.MenuAction.AddFriend.ordinal()] = 6;
            } catch (NoSuchFieldError e) {
                ;
            }

            try {
                mapping[PlayerContextDialog.MenuAction.InviteFriend.ordinal()] = 5;
            } catch (NoSuchFieldError e) {
                ;
            }

            try {
                mapping[PlayerContextDialog.MenuAction.InviteFromWaiting.ordinal()] = 4;
            } catch (NoSuchFieldError e) {
                ;
            }

            try {
                mapping[PlayerContextDialog.MenuAction.Kick.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
                ;
            }

            try {
                mapping[PlayerContextDialog.MenuAction.RemoveFriend.ordinal()] = 7;
            } catch (NoSuchFieldError e) {
                ;
            }

            try {
                mapping[PlayerContextDialog.MenuAction.SendMail.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
                ;
            }

            try {
                mapping[PlayerContextDialog.MenuAction.ViewDetail.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
                ;
            }

            // The cached array is returned to every later call without rebuilding.
            return menuActionIndex = mapping;
        }
    }
}

/*
 * Reacts to a choice in a player's context menu, always acting on the player named in the
 * TableConfig given at construction. Send mail opens a SendMailDialog that is kept on the host
 * activity. View detail opens ActivityHost with the name as an extra. The two friend actions send
 * a packet carrying the name through the shared GameSocketClient.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class ActionHandler implements PlayerContextDialog.ActionListener
{
    final LeaderboardActivity2 host;
    private final TableConfig info;
    ActionHandler(final LeaderboardActivity2 leaderboardActivity, final TableConfig info) {
        super();
        this.host = leaderboardActivity;
        this.info = info;
    }

    @Override
    public final void onAction(final View view, final PlayerContextDialog.MenuAction menuAction) {
        final Context context = view.getContext();
        final String playerName = this.info.name;
        // Menu actions with no case below fall through the switch and do nothing.
        switch (menuAction) {
            case SendMail:
                // The dialog goes into the host's field, replacing any earlier one there, before
                // it is shown.
                this.host.dialog = new SendMailDialog(context, playerName, null, null);
                this.host.dialog.show();
                break;
            case ViewDetail:
                final Intent intent = new Intent(context, ActivityHost.class);
                intent.putExtra("PlayerName", playerName);
                context.startActivity(intent);
                break;
            case AddFriend:
                final PacketReader packetReader = new PacketReader();
                packetReader.writeString(playerName);
                // Both friend actions build the same payload, the player name as a single string.
                // They differ only in the command byte passed to the factory: 88 here and -23 for
                // removal.
                final Packet2 packet = PacketFactory.create(packetReader, (byte)88);
                GameSocketClient.getInstance().sendRequest(packet);
                break;
            case RemoveFriend:
                final PacketReader packetReader2 = new PacketReader();
                packetReader2.writeString(playerName);
                final Packet2 packet2 = PacketFactory.create(packetReader2, (byte)(-23));
                GameSocketClient.getInstance().sendRequest(packet2);
                break;
        }
    }
}

/*
 * Dialog listing players from a MatchData list through PlayerListAdapter. Tapping a row sends that
 * player's name through GameSocketClient and closes the dialog. The FriendStatus passed in picks
 * the title.
 */
package com.telrorix.testdex;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.List;

public final class PlayerListDialog extends BaseDialog implements
        AdapterView.OnItemClickListener {

    private ListView playerList;
    private List<MatchData> players;
    private FriendStatus playerListType;

    public PlayerListDialog(final BaseGameActivity activity,
                            FriendStatus playerType, List<MatchData> players) {
        super(activity, R.layout.dlg_player_list);
        this.playerListType = playerType;
        this.players = players;
    }

    @Override
    protected final void initViews() {

        playerList = (ListView) getWindow().findViewById(R.id.lv_playerlist);
        TextView tvTitle = (TextView) getWindow().findViewById(R.id.tv_title);
        // Only InWaiting and Friend set a title. Any other FriendStatus leaves whatever text the
        // layout gives tv_title.
        if (playerListType == FriendStatus.InWaiting) {
            context.getResources();
            tvTitle.setText("Ph\u00f2ng ch\u1edd");
        } else if (playerListType == FriendStatus.Friend) {
            context.getResources();
            tvTitle.setText("Danh s\u00e1ch b\u1ea1n b\u00e8");
        }
        playerList.setOnItemClickListener(this);
        PlayerListAdapter playerListAdapter = new PlayerListAdapter(context, players);
        playerList.setAdapter(playerListAdapter);

    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the adapter via parent, so it must be a MatchData. Its name is
        // written as the only string in a packet with code 66, which is sent before the dialog is
        // dismissed.
        String name = ((MatchData) parent.getItemAtPosition(position)).name;
        PacketReader writer = new PacketReader();
        writer.writeString(name);
        Packet2 packet = PacketFactory.create(writer, 66);
        GameSocketClient.getInstance().sendRequest(packet);
        dismiss();
    }
}

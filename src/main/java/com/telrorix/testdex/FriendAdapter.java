/*
 * List adapter that builds one friend row per FlaggedItem: the name, a rank and a grouped money
 * figure from count, and an avatar chosen by kind. It also sets one of three states: request
 * buttons when hasFlag is set, online text with an optional game name and join button, or hidden
 * text. Each button carries the friend's name in its tag, and the click listeners read that tag.
 * findFriendByName looks an entry up by name without regard to case.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.Iterator;
import java.util.List;

public final class FriendAdapter extends BaseAdapter {
    /**
     * The accept listener writes this name, and SendRequestTask reads it when it runs.
     */
    public String selectedUser;
    /**
     * Every adapter call reads this list directly, so after changing it the list view has to be
     * told through notifyDataSetChanged.
     */
    public List<FlaggedItem> friends;
    private LayoutInflater inflater;

    public FriendAdapter(FriendListActivity presenter, List<FlaggedItem> friends) {
        this.friends = friends;
        this.inflater = (LayoutInflater) presenter.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return this.friends.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.friends.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position serves as the id, so an id follows the slot, not the friend, when the list
        // changes.
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused as it is. A new one is inflated with no parent, so the
            // layout's root params are dropped.
            convertView = inflater.inflate(R.layout.friendlist_item, null);
        }

        TextView playerName = (TextView) convertView.findViewById(R.id.tv_player_username);
        TextView playerClass = (TextView) convertView.findViewById(R.id.tv_player_class);
        TextView playerMoney = (TextView) convertView.findViewById(R.id.tv_player_money);
        ImageView playerAvatar = (ImageView) convertView.findViewById(R.id.img_player_avatar);
        TextView txtZone = (TextView) convertView.findViewById(R.id.tv_zone);
        Button btnJoin = (Button) convertView.findViewById(R.id.btn_join);
        ImageView friendRequest = (ImageView) convertView.findViewById(R.id.img_received_request);
        Button btnAccept = (Button) convertView.findViewById(R.id.btn_accept);
        Button btnReject = (Button) convertView.findViewById(R.id.btn_reject);
        // Every optional widget is hidden first, because a recycled row may still show the buttons
        // or zone text of the friend it held before.
        btnJoin.setVisibility(View.GONE);
        btnAccept.setVisibility(View.GONE);
        btnReject.setVisibility(View.GONE);
        txtZone.setVisibility(View.GONE);
        friendRequest.setVisibility(View.GONE);

        FlaggedItem user = this.friends.get(position);
        // New listeners are attached on each bind. They find the friend through the button's tag,
        // which must therefore be set for this row.
        btnAccept.setOnClickListener(new FriendActionClickListener(this));
        btnReject.setOnClickListener(new TagSelectListener(this));
        btnJoin.setOnClickListener(new TagClickListener(this));

        btnAccept.setTag(user.name);
        btnReject.setTag(user.name);
        btnJoin.setTag(user.name);

        playerName.setText(user.name);
        // Both labels use count (money): one as the level name, one with grouping separators, e.g.
        // 1234567 as "1,234,567" in an English locale.
        playerClass.setText(NumberFormatter.rankFor(user.count));
        playerMoney.setText(String.format("%,d", user.count));

        ClassCatalog catalog = ClassCatalog.getInstance();
        byte classId = user.kind;

        // The kind byte selects a catalog entry, and that entry's name is the asset path passed to
        // loadAssetDrawable for the avatar.
        String path1 = catalog.items.get(classId).name;
        Drawable png1 = GameUtils.loadAssetDrawable(convertView.getContext(), path1);
        playerAvatar.setImageDrawable(png1);

        // The request state wins over the online state. For example, an item with both hasFlag and
        // enabled true shows the request icon and the accept and reject buttons, and no zone text.
        if (user.hasFlag) {
            friendRequest.setImageResource(R.drawable.friend_request_received);
            friendRequest.setVisibility(View.VISIBLE);

            btnAccept.setVisibility(View.VISIBLE);
            btnReject.setVisibility(View.VISIBLE);
        } else {
            if (user.enabled) {
                txtZone.setText("Đang online");
                txtZone.setVisibility(View.VISIBLE);

                // With kind2 of -1 only the online text shows. Any other value replaces it with
                // the name of the game played and reveals the join button.
                if (user.kind2 != -1) {
                    convertView.getContext().getResources();
                    txtZone.setText(String.format("Chơi %s", GameUtils.getGameTextName(convertView.getContext(), user.kind2)));
                    btnJoin.setVisibility(View.VISIBLE);
                }
            } else {
                // When the friend is not enabled, the row shows the hidden label and no join
                // button.
                txtZone.setText("Đang ẩn");
                txtZone.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    /**
     * Scans in list order and returns the first name that matches without regard to case, so "Bob"
     * finds "bob". It returns null when nothing matches, including for a null argument.
     */
    public final FlaggedItem findFriendByName(String name) {
        Iterator<FlaggedItem> iterator = this.friends.iterator();
        while (iterator.hasNext()) {
            FlaggedItem tag = iterator.next();
            if (tag.name.equalsIgnoreCase(name)) {
                return tag;
            }
        }

        return null;
    }
}

/*
 * Adapter for a list of MatchData players. Each row shows the name, the count field with grouping
 * separators and a dollar sign, and an avatar drawable loaded from an asset path. The path is
 * looked up in ClassCatalog by the player's kind. Rows use a view holder, which is created with a
 * new row, stored in its tag and read back when the row is recycled.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.List;

public final class PlayerListAdapter extends BaseAdapter {
   private List<MatchData> players;
   private LayoutInflater inflater;
   private Context context;

   public PlayerListAdapter(Context context, List<MatchData> players) {
      this.context = context;
      this.players = players;
      this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
   }

   @Override
   public final int getCount() {
      return this.players.size();
   }

   @Override
   public final Object getItem(int position) {
      return this.players.get(position);
   }

   @Override
   public final long getItemId(int position) {
      // Ids are just positions, so they are not stable when the list changes.
      return position;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      // A fresh holder is allocated on every call but is replaced by the tagged one when a row is
      // recycled.
      PlayerListAdapter.PlayerViewHolder holder = new PlayerListAdapter.PlayerViewHolder();
      if(convertView == null) {
         convertView = this.inflater.inflate(R.layout.playerinfo_item, null);
         holder.nameView = (TextView)convertView.findViewById(R.id.tv_player_username);
         holder.moneyView = (TextView)convertView.findViewById(R.id.tv_player_money);
         holder.avatarView = (ImageView)convertView.findViewById(R.id.img_player_avatar);
         convertView.setTag(holder);
      } else {
         holder = (PlayerListAdapter.PlayerViewHolder)convertView.getTag();
      }

      MatchData player = this.players.get(position);
      holder.nameView.setText(player.name);
      TextView moneyView = holder.moneyView;
      // Uses the default locale's grouping, e.g. count 1234567 shows as "1,234,567$" in an English
      // locale.
      String money = String.valueOf(String.format("%,d", Integer.valueOf(player.count)));
      moneyView.setText(new StringBuilder(money).append("$").toString());
      ClassCatalog catalog = ClassCatalog.getInstance();
      byte kind = player.kind;
      // Kind is used directly as an index into the catalog's items, so it must lie within that
      // list's range or get throws.
      String avatarPath = catalog.items.get(kind).name;
      holder.avatarView.setBackgroundDrawable(GameUtils.loadAssetDrawable(this.context, avatarPath));
      return convertView;
   }

   static final class PlayerViewHolder {
      TextView nameView;
      ImageView avatarView;
      TextView moneyView;
   }
}

/*
 * Lists only the games that have a champion. setChampions builds a map from row position to game
 * index, keeping only indexes found in the champion map, and getCount, getItem, getItemId and
 * getView all read rows through that map. Each row shows the game's image from the TypedArray and
 * its name from gameNames, both at the game index, plus a badge and the champion's abbreviated
 * name. The constructor calls setChampions(null), so the list stays empty until a champion map is
 * supplied.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.HashMap;

public final class GameListAdapter extends BaseAdapter {
   private HashMap<Integer, String> championNames;
   private Context context;
   private String[] gameNames;
   private TypedArray gameImages;
   private Drawable badge;
   /**
    * Maps row position to an index into gameNames and gameImages; keys run 0 to n-1 without gaps
    * because setChampions hands them out in order.
    */
   private HashMap<Integer, Integer> visibleIndexes = new HashMap<Integer, Integer>();

   public GameListAdapter(LeaderboardActivity activity, String[] gameNames, TypedArray gameImages, Drawable badge) {
      this.context = activity;
      this.gameNames = gameNames;
      this.gameImages = gameImages;
      this.badge = badge;
      // With null no game qualifies, so visibleIndexes stays empty and getCount returns 0.
      this.setChampions((HashMap<Integer, String>)null);
   }

   @Override
   public final int getCount() {
      return this.visibleIndexes.size();
   }

   @Override
   public final Object getItem(int position) {
      String[] names = this.gameNames;
      // position must be below getCount; otherwise get returns null and unboxing it throws
      // NullPointerException.
      int gameIndex = this.visibleIndexes.get(Integer.valueOf(position)).intValue();
      return names[gameIndex];
   }

   /**
    * The game index (GameType ordinal) shown at this row, which differs from the position once a
    * game without a champion is left out.
    */
   @Override
   public final long getItemId(int position) {
      return (long)this.visibleIndexes.get(Integer.valueOf(position)).intValue();
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      LayoutInflater inflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
      GameListAdapter.ViewHolder holder;
      // The ViewHolder is stored in the row's tag, so findViewById runs only when a row is first
      // inflated and recycled rows reuse the stored holder.
      if(convertView == null) {
         convertView = inflater.inflate(R.layout.leaderboard_main_row_info, (ViewGroup)null);
         holder = new GameListAdapter.ViewHolder();
         holder.gameImage = (ImageView)convertView.findViewById(R.id.game_image);
         holder.gameName = (TextView)convertView.findViewById(R.id.game_name);
         holder.championBadge = (ImageView)convertView.findViewById(R.id.champion_badge);
         holder.championName = (TextView)convertView.findViewById(R.id.champion_name);
         convertView.setTag(holder);
      } else {
         holder = (GameListAdapter.ViewHolder)convertView.getTag();
      }

      int gameIndex = this.visibleIndexes.get(Integer.valueOf(position)).intValue();
      // getResourceId gives -1 when the array entry at gameIndex is not a resource reference.
      int imageId = this.gameImages.getResourceId(gameIndex, -1);
      holder.gameImage.setImageResource(imageId);
      if(this.championNames != null && this.championNames.containsKey(Integer.valueOf(gameIndex))) {
         ImageView badgeView = holder.championBadge;
         Drawable badgeDrawable = this.badge;
         badgeView.setImageDrawable(badgeDrawable);
         TextView championView = holder.championName;
         String championName = this.championNames.get(Integer.valueOf(gameIndex));
         String shortName = GameUtils.abbreviateName(championName);
         championView.setText(shortName);
      } else {
         // The badge and name are cleared so a recycled row doesn't keep another game's champion.
         holder.championBadge.setImageDrawable((Drawable)null);
         holder.championName.setText("");
      }

      TextView gameNameView = holder.gameName;
      String gameName = this.gameNames[gameIndex];
      gameNameView.setText(gameName);
      return convertView;
   }

   public final void setChampions(HashMap<Integer, String> champions) {
      this.championNames = champions;
      // A fresh map replaces the old one so no position from an earlier champion set survives.
      this.visibleIndexes = new HashMap<Integer, Integer>();
      int gameIndex = 0;
      int visibleCount = 0;

      while(true) {
         int gameCount = this.gameNames.length;
         if(gameIndex >= gameCount) {
            // Called once the loop passes the last game, so the attached list redraws with the new
            // count.
            this.notifyDataSetChanged();
            return;
         }

         // Example: four games and champions keyed 1 and 3 give rows 0→1 and 1→3, and getCount
         // returns 2.
         if(this.championNames != null && this.championNames.containsKey(Integer.valueOf(gameIndex))) {
            HashMap<Integer, Integer> indexes = this.visibleIndexes;
            Integer key = Integer.valueOf(visibleCount++);
            Integer value = Integer.valueOf(gameIndex);
            indexes.put(key, value);
         }

         ++gameIndex;
      }
   }

   public static final class ViewHolder {
      ImageView gameImage;
      TextView gameName;
      ImageView championBadge;
      TextView championName;
   }
}

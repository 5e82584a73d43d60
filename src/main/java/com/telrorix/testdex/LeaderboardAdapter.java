/*
 * Shows a ranked list of TableConfig players. Rows 0 to 2 get the first, second and third place
 * drawables, and later rows get a "#n" title. The mode passed in decides whether level and a games
 * summary appear. Every row also shows the name, the credits with digit grouping, and an avatar
 * loaded from the ClassCatalog item at the player's kind. getView reads the public players list on
 * every call.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.List;

public final class LeaderboardAdapter extends BaseAdapter {
   private Context context;
   /**
    * Public, and read directly by getCount and getView; callers that change or replace it must
    * call notifyDataSetChanged for the list to follow.
    */
   public List<TableConfig> players;
   private GameType mode;
   private Drawable firstPlace;
   private Drawable secondPlace;
   private Drawable thirdPlace;
   private LayoutInflater inflater;

   /**
    * mode is fixed for the adapter's lifetime and applies the same way to every row.
    */
   public LeaderboardAdapter(LeaderboardActivity2 activity, GameType mode, List players, Drawable firstPlace, Drawable secondPlace, Drawable thirdPlace) {
      this.context = activity;
      this.players = players;
      this.notifyDataSetChanged();
      this.firstPlace = firstPlace;
      this.secondPlace = secondPlace;
      this.thirdPlace = thirdPlace;
      this.mode = mode;
      this.inflater = (LayoutInflater)activity.getSystemService("layout_inflater");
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
      // Ids are row positions, not player identities.
      return (long)position;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      TableConfig player = this.players.get(position);
      LeaderboardAdapter.ViewHolder holder = new LeaderboardAdapter.ViewHolder();
      // The holder created above gets filled only when a row is inflated; for a recycled row it is
      // replaced by the one stored in the tag.
      if(convertView == null) {
         convertView = this.inflater.inflate(R.layout.leaderboard_item_row_info, (ViewGroup)null);
         holder.image = (ImageView)convertView.findViewById(R.id.playerImage);
         holder.name = (TextView)convertView.findViewById(R.id.playerName);
         holder.positionImage = (ImageView)convertView.findViewById(R.id.playerPositionImage);
         holder.positionTitle = (TextView)convertView.findViewById(R.id.playerPositionTitle);
         holder.credits = (TextView)convertView.findViewById(R.id.playerCredits);
         holder.level = (TextView)convertView.findViewById(R.id.playerLevel);
         holder.experience = (TextView)convertView.findViewById(R.id.playerExperience);
         holder.experienceIcon = (ImageView)convertView.findViewById(R.id.playerExperienceIcon);
         convertView.setTag(holder);
      } else {
         holder = (LeaderboardAdapter.ViewHolder)convertView.getTag();
      }

      // Each branch sets the visibility of both the position image and the title, because a
      // recycled row may come from any rank; position 4, for example, shows "#5".
      if(position == 0) {
         holder.positionImage.setVisibility(View.VISIBLE);
         holder.positionImage.setImageDrawable(this.firstPlace);
         holder.positionTitle.setVisibility(View.GONE);
      } else if(position == 1) {
         holder.positionImage.setVisibility(View.VISIBLE);
         holder.positionImage.setImageDrawable(this.secondPlace);
         holder.positionTitle.setVisibility(View.GONE);
      } else if(position == 2) {
         holder.positionImage.setVisibility(View.VISIBLE);
         holder.positionImage.setImageDrawable(this.thirdPlace);
         holder.positionTitle.setVisibility(View.GONE);
      } else {
         holder.positionImage.setVisibility(View.GONE);
         holder.positionTitle.setVisibility(View.VISIBLE);
         StringBuilder titleBuilder = (new StringBuilder("#")).append(position + 1);
         String title = titleBuilder.toString();
         holder.positionTitle.setText(title);
      }

      // DAI_GIA hides level and experience entirely. NHIET_TINH shows only a games summary.
      // Other modes show "Level(n)" and a differently worded games summary.
      if(this.mode == GameType.DAI_GIA) {
         holder.level.setVisibility(View.GONE);
         holder.experience.setVisibility(View.GONE);
         holder.experienceIcon.setVisibility(View.GONE);
      } else {
         holder.experience.setVisibility(View.VISIBLE);
         String summary;
         if(this.mode == GameType.NHIET_TINH) {
            this.context.getResources();
            // player.intB fills the %s slot, and the level view is hidden in this mode.
            summary = String.format("Ch\u01a1i %s v\u00e1n", Integer.valueOf(player.intB));
            holder.level.setVisibility(View.GONE);
         } else {
            holder.level.setVisibility(View.VISIBLE);
            // Example: intA 7 gives "Level(7)".
            StringBuilder levelBuilder = (new StringBuilder("Level(")).append(player.intA);
            String levelText = levelBuilder.append(")").toString();
            holder.level.setText(levelText);
            this.context.getResources();
            summary = String.format("Th\u1eafng %s v\u00e1n", Integer.valueOf(player.intB));
         }

         holder.experience.setText(summary);
         holder.experience.setText(summary);
         // Visibility is restored here because DAI_GIA rows hide the icon and rows are reused.
         holder.experienceIcon.setVisibility(View.VISIBLE);
      }

      TextView nameView = holder.name;
      String name = player.name;
      nameView.setText(name);
      TextView creditsView = holder.credits;
      Object[] creditsArgs = new Object[]{Integer.valueOf(player.count)};
      // The grouping follows the default locale, so 1234567 becomes "1,234,567" under an English
      // locale.
      String creditsText = String.format("%,d", creditsArgs);
      creditsView.setText(creditsText);
      // kind is used as an index into the catalog's items to choose the avatar asset.
      String assetName = ClassCatalog.getInstance().items.get(player.kind).name;
      Drawable avatar = GameUtils.loadAssetDrawable(convertView.getContext(), assetName);
      // When loading gives null, the image view is left as it was.
      if(avatar != null) {
         holder.image.setImageDrawable(avatar);
      }

      return convertView;
   }

   public static final class ViewHolder {
      ImageView image;
      TextView name;
      ImageView positionImage;
      TextView credits;
      TextView level;
      ImageView experienceIcon;
      TextView experience;
      TextView positionTitle;
   }
}

/*
 * A Runnable that writes one player's stats into a PlayerProfileDialog's views and then shows the
 * dialog's container. All values are captured by the constructor, so run() depends only on them
 * and on the dialog's own fields. It fills the texts, then the avatar, then the badges, and calls
 * showCentered last.
 */
package com.telrorix.testdex;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PlayerRowUpdater implements Runnable {
   final PlayerProfileDialog holder;
   private final int wins;
   private final int losses;
   private final int rank;
   private final int credits;
   private final int experience;
   private final byte cardType;
   /**
    * Elements must be GameResultInfo, and the list may be null, in which case no badge is shown.
    */
   private final List cardIcons;

   public PlayerRowUpdater(PlayerProfileDialog holder, int wins, int losses, int rank, int credits, int experience, byte cardType, ArrayList cardIcons) {
      this.holder = holder;
      this.wins = wins;
      this.losses = losses;
      this.rank = rank;
      this.credits = credits;
      this.experience = experience;
      this.cardType = cardType;
      this.cardIcons = cardIcons;
   }

   @Override
   public final void run() {
      this.holder.usernameText.setText(this.holder.playerName);
      this.holder.winsText.setText(String.valueOf(this.wins));
      this.holder.losesText.setText(String.valueOf(this.losses));
      // Integer.MAX_VALUE marks a player without a rank
      if(this.rank == Integer.MAX_VALUE) {
         TextView rankView = this.holder.rankText;
         ((Activity)this.holder.activity).getResources();
         rankView.setText("Ch\u01b0a c\u00f3");
      } else {
         TextView rankView = this.holder.rankText;
         // rank counts from zero, so rank 0 shows "1".
         String rankText = String.valueOf(this.rank + 1);
         rankView.setText(rankText);
      }

      TextView moneyView = this.holder.moneyText;
      // Example: credits 25000 gives "25,000$" under an English default locale.
      String formattedCredits = String.valueOf(String.format("%,d", new Object[]{Integer.valueOf(this.credits)}));
      String moneyText = formattedCredits + "$";
      moneyView.setText(moneyText);
      TextView levelView = this.holder.levelText;
      String levelText = String.valueOf(this.experience);
      levelView.setText(levelText);
      ImageView avatarView = this.holder.avatarImage;
      Activity activity = this.holder.activity;
      // cardType indexes the catalog's items to pick the avatar asset, like kind in
      // LeaderboardAdapter.
      String assetName = ClassCatalog.getInstance().items.get(this.cardType).name;
      Drawable avatar = GameUtils.loadAssetDrawable(activity, assetName);
      avatarView.setImageDrawable(avatar);
      if(this.cardIcons != null) {
         int index = 0;
         Iterator iterator = this.cardIcons.iterator();

         // The i-th icon goes into the i-th child of badgeContainer, so the container needs at
         // least as many children as there are icons; getChildAt returns null past the end.
         while(iterator.hasNext()) {
            GameResultInfo decoration = (GameResultInfo)iterator.next();
            PlayerProfileDialog dialog = this.holder;
            int nextIndex = index + 1;
            ImageView iconView = (ImageView)this.holder.badgeContainer.getChildAt(index);
            dialog.showBadge(iconView, decoration);
            index = nextIndex;
         }
      }

      // Called last so the container appears already filled.
      this.holder.showCentered(this.holder.container);
   }
}

/*
 * Builds the main menu as a horizontally scrolling strip of game icons split across two rows.
 * onCreateView gathers the candidate items, some of them gated by an event flag and two mode bits
 * from the socket client's state. AppConstants.defaultPayload then picks and orders the items, and
 * an icon with a label is built for each one inside the MyHorizontalLayout. A MenuItemListener
 * installed on that layout handles the chosen game id. The item with id 9 also gets a hidden badge
 * button, which updateBadge shows with a count each time the fragment resumes.
 */
package com.telrorix.testdex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import archer.client.fragments.MyHorizontalLayout;

import com.brinelor.gamefun.choibaionline.R;

import java.util.ArrayList;

public final class GameMenuFragment extends Fragment {
  MyHorizontalLayout itemsLayout;

  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
    // The inflated root is a HorizontalScrollView and is returned as the fragment's view. The item
    // container inside it is kept in itemsLayout, where updateBadge and MenuItemListener reach it
    // later.
    HorizontalScrollView localHorizontalScrollView = (HorizontalScrollView)paramLayoutInflater.inflate(R.layout.mainscreen_fragment_test, paramViewGroup, false);
    this.itemsLayout = ((MyHorizontalLayout)localHorizontalScrollView.findViewById(R.id.mainItemsContainer));
    boolean bool1 = false;
    // Without a socket client both optional modes count as off. Otherwise the flag is true when
    // bit MODE_FIRST of the state's mode bits (its timestamp field) is set. For example,
    // MODE_FIRST 3 gives mask 8, so a value of 10 (binary 1010) has it set.
    if (GameSocketClient.getInstance() != null) {
      GameState2 state1 = GameSocketClient.getInstance().getListener();
      int k = GameState2.MODE_FIRST;
      bool1 = false;
      if ((state1.timestamp & 1L << k) == 1L << k) {
        bool1 = true;
      }
    }
    // This is the same bit test for MODE_SECOND. Both flags are read from the client's current
    // listener state each time the view is created, so a changed mode shows up only when the view
    // is rebuilt.
    boolean bool2 = false;
    if (GameSocketClient.getInstance() != null) {
      GameState2 state2 = GameSocketClient.getInstance().getListener();
      int m = GameState2.MODE_SECOND;
      bool2 = false;
      if ((state2.timestamp & 1L << m) == 1L << m) {
        bool2 = true;
      }
    }
    // i is the next order value. Each added item takes it and advances it by one, so orders run 0,
    // 1, 2 with no gaps whichever optional items are present. For example, with only the event on,
    // the event gets 0 and the first fixed item gets 1.
    int i = 0;
    ArrayList<ItemInfo> list1 = new ArrayList<ItemInfo>();
    if (AppConstants.hasEvent) {
      int i2 = i + 1;
      // Optional items come first, in the order event, first mode item, second mode item.
      list1.add(new ItemInfo(R.string.game_text_event, 18, R.drawable.icon_dropword, R.drawable.icon_dropword_pressed, i));
      i = i2;
    }
    if (bool1) {
      int i1 = i + 1;
      list1.add(new ItemInfo(R.string.game_text_cado, 21, R.drawable.icon_soccer, R.drawable.icon_soccer_pressed, i));
      i = i1;
    }
    if (bool2) {
      int n = i + 1;
      list1.add(new ItemInfo(R.string.game_text_lode, 22, R.drawable.icon_lode, R.drawable.icon_lode_pressed, i));
      i = n;
    }
    int j = i + 1;
    // The fixed items always follow, in the order written here. With no optional items present,
    // the first of them takes order 0.
    list1.add(new ItemInfo(R.string.game_text_cotuong, 19, R.drawable.icon_game_cotuong, R.drawable.icon_game_cotuong_pressed, i));
    i = j + 1;
    list1.add(new ItemInfo(R.string.game_text_coup, 20, R.drawable.icon_game_coup, R.drawable.icon_game_coup_pressed, j));
    int i3 = i + 1;
    list1.add(new ItemInfo(R.string.game_text_chan, 17, R.drawable.icon_game_chan, R.drawable.icon_game_chan_pressed, i));
    int i4 = i3 + 1;
    list1.add(new ItemInfo(R.string.game_text_phom, 0, R.drawable.icon_game_phom, R.drawable.icon_game_phom_pressed, i3));
    int i5 = i4 + 1;
    list1.add(new ItemInfo(R.string.game_text_tlmn, 4, R.drawable.icon_game_tlmn, R.drawable.icon_game_tlmn_pressed, i4));
    int i6 = i5 + 1;
    list1.add(new ItemInfo(R.string.game_text_tlmn_demla, 23, R.drawable.icon_game_tl_demla, R.drawable.icon_game_tl_demla_press, i5));
    int i7 = i6 + 1;
    list1.add(new ItemInfo(R.string.game_text_xam, 5, R.drawable.icon_game_xam, R.drawable.icon_game_xam_pressed, i6));
    int i8 = i7 + 1;
    list1.add(new ItemInfo(R.string.game_text_xito, 2, R.drawable.icon_game_xito, R.drawable.icon_game_xito_pressed, i7));
    int i9 = i8 + 1;
    list1.add(new ItemInfo(R.string.game_text_3cay, 1, R.drawable.icon_game_3cay, R.drawable.icon_game_3cay_pressed, i8));
    int i10 = i9 + 1;
    list1.add(new ItemInfo(R.string.game_text_lieng, 6, R.drawable.icon_game_lieng, R.drawable.icon_game_lieng_pressed, i9));
    int i11 = i10 + 1;
    list1.add(new ItemInfo(R.string.game_text_poker, 3, R.drawable.icon_game_poker, R.drawable.icon_game_poker_pressed, i10));
    int i12 = i11 + 1;
    list1.add(new ItemInfo(R.string.game_text_xidzach, 14, R.drawable.icon_game_xidzach, R.drawable.icon_game_xidzach_pressed, i11));
    int i13 = i12 + 1;
    list1.add(new ItemInfo(R.string.game_text_maubinh, 15, R.drawable.icon_game_maubinh, R.drawable.icon_game_maubinh_pressed, i12));
    int i14 = i13 + 1;
    list1.add(new ItemInfo(R.string.game_text_xeng, 7, R.drawable.icon_game_xeng, R.drawable.icon_game_xeng_pressed, i13));
    int i15 = i14 + 1;
    list1.add(new ItemInfo(R.string.game_text_caothu, 10, R.drawable.icon_leaderboard, R.drawable.icon_leaderboard_pressed, i14));
    int i16 = i15 + 1;
    list1.add(new ItemInfo(R.string.game_text_thongbao, 9, R.drawable.icon_loalang, R.drawable.icon_loalang_pressed, i15));
    int i17 = i16 + 1;
    list1.add(new ItemInfo(R.string.game_text_shop, 11, R.drawable.icon_shop, R.drawable.icon_shop_pressed, i16));
    int i18 = i17 + 1;
    list1.add(new ItemInfo(R.string.game_text_xoso, 8, R.drawable.icon_xoso, R.drawable.icon_xoso_pressed, i17));
    int i19 = i18 + 1;
    list1.add(new ItemInfo(R.string.game_text_mxh, 12, R.drawable.icon_mxh, R.drawable.icon_mxh_pressed, i18));
    // Add the extra item only when an odd number of optional items was added
    if (AppConstants.hasEvent ^ bool1 ^ bool2) {
      // This extra item passes -1 for its pressed icon, and -1 for its text and order where the
      // payload probe below does the same.
      list1.add(new ItemInfo(R.string.game_text_banghoi, 13, R.drawable.icon_banghoi, -1, i19));
    }
    ArrayList<ItemInfo> list2 = new ArrayList<ItemInfo>();
    // The payload is a list of game ids that chooses both which items are shown and in what order.
    // Each id moves its matching item from list1 to list2. For example, a payload of 4 then 0
    // shows only the items with ids 4 and 0, in that order.
    byte[] arrayOfByte = AppConstants.defaultPayload;
    int i1 = 0;
    for (;;) {
      if (i1 >= arrayOfByte.length) {
        // An empty payload, or one where no id matched, falls back to every built item in its
        // built order.
        if (list2.size() == 0) {
          list2 = list1;
        }
        for (ItemInfo localItemInfo : list2) {
          MyHorizontalLayout localMyHorizontalLayout1 = this.itemsLayout;
          int i21 = localItemInfo.textRes;
          int i22 = localItemInfo.gameId;
          int i23 = localItemInfo.iconRes;
          int i24 = localItemInfo.pressedIconRes;
          // The game id is recorded in the layout's indexList before the row choice below, which
          // reads that list's size.
          localMyHorizontalLayout1.indexList.add(Integer.valueOf(i22));
          LinearLayout localLinearLayout = new LinearLayout(localMyHorizontalLayout1.context);
          LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(-2, -2);
          // -2 is WRAP_CONTENT. The margins come from the layout's own padding and spacing fields.
          localLayoutParams1.setMargins(localMyHorizontalLayout1.horizontalPadding, localMyHorizontalLayout1.innerPadding, localMyHorizontalLayout1.verticalPadding, localMyHorizontalLayout1.innerSpacing);
          localLinearLayout.setLayoutParams(localLayoutParams1);
          // Orientation 1 is vertical, so the icon sits above its label.
          localLinearLayout.setOrientation(1);
          ImageView localImageView;
          // Only id 9 is wrapped in a RelativeLayout, so that the badge button can overlay the
          // icon.
          if (i22 == 9) {
            RelativeLayout localRelativeLayout = new RelativeLayout(localMyHorizontalLayout1.context);
            localRelativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
            localImageView = new ImageView(localMyHorizontalLayout1.context);
            // The icon needs an id so that the badge can be aligned to it.
            localImageView.setId(1);
            localImageView.setLayoutParams(new RelativeLayout.LayoutParams(localMyHorizontalLayout1.itemSize, localMyHorizontalLayout1.itemSize));
            localImageView.setPadding(5, 5, 5, 3);
            localImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            localImageView.setImageDrawable(localMyHorizontalLayout1.createStateDrawable(i23, i24));
            localRelativeLayout.addView(localImageView);
            // The button is stored on the layout, where updateBadge looks for it.
            localMyHorizontalLayout1.actionButton = new Button(localMyHorizontalLayout1.context);
            localMyHorizontalLayout1.actionButton.setPadding(1, 1, 1, 1);
            // The badge is 24 dp square, scaled by the layout's den factor. Rule 7 (ALIGN_RIGHT)
            // lines its right edge up with the icon's right edge.
            RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams((int)(localMyHorizontalLayout1.den * 24.0F), (int)(localMyHorizontalLayout1.den * 24.0F));
            localLayoutParams2.addRule(7, localImageView.getId());
            localMyHorizontalLayout1.actionButton.setLayoutParams(localLayoutParams2);
            localMyHorizontalLayout1.actionButton.setGravity(17);
            localMyHorizontalLayout1.actionButton.setTextSize(1, 12.0F);
            Button localButton = localMyHorizontalLayout1.actionButton;
            localMyHorizontalLayout1.context.getResources();
            localButton.setTextColor(-63977);
            localMyHorizontalLayout1.actionButton.setBackgroundResource(R.drawable.icon_notice);
            // The badge stays hidden until updateBadge receives a positive count.
            localMyHorizontalLayout1.actionButton.setVisibility(View.INVISIBLE);
            localRelativeLayout.addView(localMyHorizontalLayout1.actionButton);
            localLinearLayout.addView(localRelativeLayout);
          } else {
            localImageView = new ImageView(localMyHorizontalLayout1.context);
            localImageView.setLayoutParams(new LinearLayout.LayoutParams(localMyHorizontalLayout1.itemSize, localMyHorizontalLayout1.itemSize));
            localImageView.setPadding(5, 5, 5, 3);
            localImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            localImageView.setImageDrawable(localMyHorizontalLayout1.createStateDrawable(i23, i24));
            localLinearLayout.addView(localImageView);
          }
          TextView localTextView = new TextView(localMyHorizontalLayout1.context);
          localTextView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
          // Gravity 1 centres the label horizontally, and width -1 makes it span the item.
          localTextView.setGravity(1);
          localTextView.setText(i21);
          localTextView.setTextAppearance(localMyHorizontalLayout1.context, R.style.whitetext);
          localLinearLayout.addView(localTextView);
          // An odd indexList size after the add goes to the top row and an even size to the bottom
          // row. Starting from an empty list, items therefore alternate top, bottom, top.
          if (1 == localMyHorizontalLayout1.indexList.size() % 2) {
            localMyHorizontalLayout1.topRow.addView(localLinearLayout);
          } else {
            localMyHorizontalLayout1.bottomRow.addView(localLinearLayout);
          }
          // Only the icon is clickable, and its listener carries this item's game id.
          localImageView.setOnClickListener(new LayoutClickListener(localMyHorizontalLayout1, i22));
        }
        // This is set once all items exist. MenuItemListener receives the selected game id.
        this.itemsLayout.setListener(new MenuItemListener(this));
        return localHorizontalScrollView;
      }
      int i25 = arrayOfByte[i1];
      // i26 is -1 when no built item has this id. An example is a mode-gated item whose mode bit
      // is off, so that payload entry is skipped.
      int i26 = list1.indexOf(new ItemInfo(-1, i25, -1, -1, -1));
      if (i26 >= 0) {
        ItemInfo localItemInfo2 = (ItemInfo)list1.get(i26);
        // The matched item is removed from list1, so a repeated id in the payload finds nothing
        // the second time and is ignored.
        list1.remove(i26);
        list2.add(localItemInfo2);
      }
      i1++;
    }
  }

  public final void onResume() {
    super.onResume();
    // The badge is refreshed with HomeActivity.lastSelectedId on every resume.
    updateBadge(HomeActivity.lastSelectedId);
  }

  public final void updateBadge(int paramInt) {
    // With no activity the fragment is detached, so nothing is updated.
    if (getActivity() == null) {
      return;
    }
    Animation localAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_alpha);
    Button localButton = this.itemsLayout.actionButton;
    // actionButton stays unset when no id 9 item was built, for example when the payload left that
    // item out. In that case there is no badge to update.
    if (localButton != null) {
      // A count of zero or less hides the badge and stops its animation.
      if (paramInt > 0) {
        localButton.setVisibility(View.VISIBLE);
        localButton.setText(String.valueOf(paramInt));
        localButton.setAnimation(localAnimation);
        return;
      }
      localButton.clearAnimation();
      localButton.setVisibility(View.INVISIBLE);
    }
  }
  
	/**
	 * One menu entry: its label and icon resources, its game id and its order value.
	 */
	private final class ItemInfo
	implements Comparable
	{
	  public int gameId;
	  public int iconRes;
	  public int order;
	  public int pressedIconRes;
	  public int textRes;
	
	  public ItemInfo(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int Order)
	  {
	    this.textRes = paramInt1;
	    this.gameId = paramInt2;
	    this.iconRes = paramInt3;
	    this.pressedIconRes = paramInt4;
	    this.order = Order;
	  }
	
	  /**
	   * Equality compares gameId only. This is what lets indexOf find an item from a probe that
	   * carries nothing but the id.
	   */
	  public final boolean equals(Object paramObject)
	  {
	    if ((paramObject instanceof ItemInfo))
	      return ((ItemInfo)paramObject).gameId == this.gameId;
	    return super.equals(paramObject);
	  }
	
	  @Override
	  public final int compareTo(Object obj)
	  {
	    if (this.order > ((ItemInfo)obj).order)
	      return 1;
	    return -1;
	  }
	}

}

/*
 * Adapter for an expandable list of game results, where each GroupInfo is a titled group whose
 * items are GroupChild rows. A child row shows a game icon chosen from its RoomConfig flags, three
 * badge images that open a BadgeInfoDialog, and level, rank, win, loss and best-hand values. Group
 * and child ids are simply their positions.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.List;

public final class GameResultAdapter
  extends BaseExpandableListAdapter
{
  /**
   * Static, so the value passed to the most recently constructed adapter applies to the badge
   * dialogs of every instance.
   */
  private static boolean enableSound;
  private Context context;
  private List<GroupInfo> groups;
  
  public GameResultAdapter(FragmentActivity paramFragmentActivity, List paramList, boolean paramBoolean)
  {
    this.context = paramFragmentActivity;
    this.groups = paramList;
    enableSound = paramBoolean;
  }
  
  @Override
  public final Object getChild(int paramInt1, int paramInt2)
  {
    // Positions come from the list view, within the bounds reported by getGroupCount and
    // getChildrenCount.
    return this.groups.get(paramInt1).items.get(paramInt2);
  }
  
  @Override
  public final long getChildId(int paramInt1, int paramInt2)
  {
    return paramInt2;
  }
  
  @Override
  public final View getChildView(int paramInt1, int paramInt2, boolean paramBoolean, View paramView, ViewGroup paramViewGroup)
  {
    GroupChild localGroupChild = (GroupChild)getChild(paramInt1, paramInt2);
    // A view is inflated only when none is offered for recycling; the fields below are then set
    // for the current child.
    if (paramView == null) {
      paramView = ((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(R.layout.game_result_detail_item, null);
    }
    RoomConfig localRoomConfig = localGroupChild.config;
    ImageView localImageView1 = (ImageView)paramView.findViewById(R.id.img_game);
    int icon;
    // Codes without a case, such as 8 or 16, fall back to the same icon as code 4.
    switch (localRoomConfig.flags)
    {
    case 0:
      icon = R.drawable.icon_game_phom;
      break;
    case 1:
      icon = R.drawable.icon_game_3cay;
      break;
    case 2:
      icon = R.drawable.icon_game_xito;
      break;
    case 3:
      icon = R.drawable.icon_game_poker;
      break;
    case 4:
      icon = R.drawable.icon_game_tlmn;
      break;
    case 5:
      icon = R.drawable.icon_game_xam;
      break;
    case 6:
      icon = R.drawable.icon_game_lieng;
      break;
    case 7:
      icon = R.drawable.icon_game_xeng;
      break;
    case 14:
      icon = R.drawable.icon_game_xidzach;
      break;
    case 15:
      icon = R.drawable.icon_game_maubinh;
      break;
    case 17:
      icon = R.drawable.icon_game_chan;
      break;
    case 19:
      icon = R.drawable.icon_game_cotuong;
      break;
    case 20:
      icon = R.drawable.icon_game_coup;
      break;
    case 23:
      icon = R.drawable.icon_game_tl_demla;
      break;
    default:
      icon = R.drawable.icon_game_tlmn;
      break;
    }
    localImageView1.setImageResource(icon);
    ImageView localImageView2 = (ImageView)paramView.findViewById(R.id.img_badge_type1);
    ImageView localImageView3 = (ImageView)paramView.findViewById(R.id.img_badge_type2);
    ImageView localImageView4 = (ImageView)paramView.findViewById(R.id.img_badge_type3);
    List<GameResultInfo> localList = localRoomConfig.items;
    // When present, the list must hold at least three entries, one per badge slot, and each
    // listener keeps its own entry.
    if (localList != null)
    {
      localImageView2.setImageDrawable(GameUtils.loadDecorationDrawable(this.context, localList.get(0)));
      localImageView2.setOnClickListener(new BadgeClickListener(this.context, localList.get(0)));
      localImageView3.setImageDrawable(GameUtils.loadDecorationDrawable(this.context, localList.get(1)));
      localImageView3.setOnClickListener(new BadgeClickListener(this.context, localList.get(1)));
      localImageView4.setImageDrawable(GameUtils.loadDecorationDrawable(this.context, localList.get(2)));
      localImageView4.setOnClickListener(new BadgeClickListener(this.context, localList.get(2)));
    }
    ((TextView)paramView.findViewById(R.id.tv_level)).setText(String.format("%d + %d%%", new Object[] { Integer.valueOf(localRoomConfig.pot), Integer.valueOf(localRoomConfig.turn) }));
    ((TextView)paramView.findViewById(R.id.tv_rank_detail)).setText(GameUtils.formatRank(localRoomConfig.round));
    ((TextView)paramView.findViewById(R.id.tv_numWin)).setText(String.valueOf(localRoomConfig.stakeLow));
    ((TextView)paramView.findViewById(R.id.tv_numLose)).setText(String.valueOf(localRoomConfig.stakeHigh - localRoomConfig.stakeLow));
    // The level line reads pot + turn%, so pot 5 and turn 10 give "5 + 10%", and the loss count is
    // stakeHigh minus stakeLow, so 12 and 7 give 5. Here, minBet 1234567 gives "1,234,567$", with
    // the grouping separator taken from the default locale.
    TextView localTextView = (TextView)paramView.findViewById(R.id.tv_besthand);
    String str = String.valueOf(String.format("%,d", new Object[] { Integer.valueOf(localRoomConfig.minBet) }));
    localTextView.setText(str + "$");
    return paramView;
  }
  
  @Override
  public final int getChildrenCount(int paramInt)
  {
    return this.groups.get(paramInt).items.size();
  }
  
  @Override
  public final Object getGroup(int paramInt)
  {
    return this.groups.get(paramInt);
  }
  
  @Override
  public final int getGroupCount()
  {
    return this.groups.size();
  }
  
  @Override
  public final long getGroupId(int paramInt)
  {
    return paramInt;
  }
  
  @Override
  public final View getGroupView(int paramInt, boolean paramBoolean, View paramView, ViewGroup paramViewGroup)
  {
    GroupInfo localGroupInfo = (GroupInfo)getGroup(paramInt);
    if (paramView == null) {
      paramView = ((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(R.layout.groupgame_item, null);
    }
    ((TextView)paramView.findViewById(R.id.tvGroup)).setText(localGroupInfo.title);
    ((ImageView)paramView.findViewById(R.id.img_arrow)).setImageResource(paramBoolean ? R.drawable.spin_up : R.drawable.spin_down);
    return paramView;
  }
  
  @Override
  public final boolean hasStableIds()
  {
    return true;
  }
  
  @Override
  public final boolean isChildSelectable(int paramInt1, int paramInt2)
  {
    // Child rows never take selection; the badge images handle their own clicks.
    return false;
  }
  
  /**
   * Opens a BadgeInfoDialog for one badge's GameResultInfo with the Information button type and
   * the shared sound flag.
   */
  private final class BadgeClickListener
    implements View.OnClickListener
  {
    private Context context;
    private GameResultInfo item;
    
    public BadgeClickListener(Context paramContext, GameResultInfo paramDecorationPair)
    {
      this.context = paramContext;
      this.item = paramDecorationPair;
    }
    
    @Override
    public final void onClick(View paramView)
    {
      new BadgeInfoDialog(this.context, DialogHelper.ButtonType.Information, this.item, GameResultAdapter.enableSound).show();
    }
  }
}

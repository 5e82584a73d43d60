/*
 * Feeds a list of owned items to an adapter view, showing one image per item loaded from assets by
 * the item's name. Avatar items also get a border background. The list is held by reference, so
 * changes to it show in counts and rows.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.List;

public final class PossessionAdapter extends BaseAdapter {
  private Context context;
  
  private List<TimedMatch> items;
  
  private LayoutInflater inflater;
  
  public PossessionAdapter(FragmentActivity paramFragmentActivity, List paramList) {
    this.context = paramFragmentActivity;
    this.items = paramList;
    // The inflater is fetched once here and reused for every row.
    this.inflater = (LayoutInflater)paramFragmentActivity.getSystemService("layout_inflater");
  }
  
  @Override
  public final int getCount() {
    return this.items.size();
  }
  
  @Override
  public final Object getItem(int paramInt) {
    return this.items.get(paramInt);
  }
  
  @Override
  public final long getItemId(int paramInt) {
    // The position serves as the id, so an id stays tied to an item only while the list order does
    // not change.
    return paramInt;
  }
  
  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
    // A new row is inflated only when no view is passed in; otherwise the passed view is refilled.
    if (paramView == null)
      paramView = this.inflater.inflate(R.layout.player_possession_item, null); 
    ImageView imageView = (ImageView)paramView.findViewById(R.id.img_shopitem);
    GameItem gameItem = this.items.get(paramInt);
    imageView.setImageDrawable(GameUtils.loadAssetDrawable(this.context, gameItem.name));
    // Only Avatar items get the border background; other groups leave the background as it is.
    if (gameItem.group == ShopItemType.Avatar)
      imageView.setBackgroundResource(R.drawable.image_border); 
    return paramView;
  }
}

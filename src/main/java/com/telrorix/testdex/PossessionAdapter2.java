/*
 * Feeds an adapter view with images of GameItem entries for the shopping screen. Each row loads
 * its picture from assets by the item's name. A null load falls back to the bundled default
 * avatar, and items in the Avatar group also get a border background.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.ArrayList;
import java.util.List;

public final class PossessionAdapter2 extends BaseAdapter
{
    private Context context;
    private LayoutInflater inflater;
    private List<GameItem> items;
    
    public PossessionAdapter2(final ShoppingActivity context, final ArrayList<GameItem> items) {
        super();
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater)((Context)context).getSystemService("layout_inflater");
    }
    
    public final int getCount() {
        return this.items.size();
    }
    
    public final Object getItem(final int n) {
        return this.items.get(n);
    }
    
    public final long getItemId(final int n) {
        return n;
    }
    
    public final View getView(final int n, View view, final ViewGroup viewGroup) {
        // Only a null view is inflated. Recycled rows look the image view up again on every call,
        // since no holder is cached.
        if (view == null) {
            view = this.inflater.inflate(R.layout.player_possession_item, (ViewGroup)null);
        }
        final GameItem item = this.items.get(n);
        final ImageView imageView = (ImageView)view.findViewById(R.id.img_shopitem);
        // The asset is resolved from item.name. A null result, such as an unknown name, selects
        // default_avatar instead.
        final Drawable assetDrawable = GameUtils.loadAssetDrawable(this.context, item.name);
        if (assetDrawable == null) {
            imageView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.default_avatar));
        }
        else {
            imageView.setImageDrawable(assetDrawable);
        }
        // Only Avatar-group items get image_border as a background; rows for other groups are not
        // touched here.
        if (item.group == ShopItemType.Avatar) {
            imageView.setBackgroundResource(R.drawable.image_border);
        }
        return view;
    }
}

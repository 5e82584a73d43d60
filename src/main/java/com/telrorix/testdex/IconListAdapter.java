/*
 * Adapts a string array and a TypedArray of drawable ids into list rows, each showing a label and
 * an icon. The row count and each item's value come from the labels alone, so the TypedArray needs
 * at least as many entries as there are labels. getView looks up the icon at the same index on
 * every bind.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

public final class IconListAdapter extends BaseAdapter {
    private String[] labels;
    private TypedArray icons;
    private Context context;

    public IconListAdapter(BaseActivity baseActivity, String[] stringArray, TypedArray typedArray) {
        this.context = baseActivity;
        this.labels = stringArray;
        this.icons = typedArray;
    }

    @Override
    public final View getView(int n, View view, ViewGroup viewGroup) {
        View view2;
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        // A new holder is made on every call. When the row is recycled, it is replaced by the
        // holder stored on that row's tag.
        ItemHolder itemHolder = new ItemHolder();
        if (view == null) {
            view = layoutInflater.inflate(R.layout.list_item_layout, null);
            itemHolder.title = (TextView) view.findViewById(R.id.tv_title);
            itemHolder.icon = (ImageView) view.findViewById(R.id.img_icon);
            view.setTag((Object) itemHolder);
            view2 = view;
        } else {
            itemHolder = (ItemHolder) view.getTag();
            view2 = view;
        }
        String string = this.labels[n];
        itemHolder.title.setText((CharSequence) string);
        // Position n indexes both arrays. If the entry at n is not a resource id, the default -1
        // passed here is returned instead.
        int n2 = this.icons.getResourceId(n, -1);
        itemHolder.icon.setImageResource(n2);
        return view2;
    }

    @Override
    public final int getCount() {
        return this.labels.length;
    }

    @Override
    public final Object getItem(int n) {
        return this.labels[n];
    }

    @Override
    public final long getItemId(int n) {
        return n;
    }

    /**
     * Caches the row's title and icon views on its tag, so recycled rows skip findViewById.
     */
    static final class ItemHolder {
        TextView title;
        ImageView icon;

        ItemHolder() {
        }
    }
}

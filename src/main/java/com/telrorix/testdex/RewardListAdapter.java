/*
 * Adapter whose inherited items are integers that index into a separate reward list. Each row
 * shows the indexed reward's label and an icon chosen by that reward's index field, so the two
 * lists must stay consistent. A recycled row reuses the views kept in its ViewHolder tag.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.List;

public final class RewardListAdapter extends IntegerListAdapter {
    /**
     * These entries are looked up by the integers in items, not by row position.
     */
    List<IndexedLabel> rewards;

    /**
     * Keeps a row's two child views in its tag, so that a recycled row skips findViewById.
     */
    static final class ViewHolder {
        TextView title; ImageView icon;
    }

    public RewardListAdapter(FragmentActivity activity, List value, List reward) {
        super(activity, value);

        rewards = reward;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A fresh holder is made on every call, but a recycled row replaces it with the holder
        // stored in its tag.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_layout, null);

            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.icon = (ImageView) convertView.findViewById(R.id.img_icon);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The position picks an integer from items, and that integer picks the reward. For
        // example, items [4, 0] shows rewards.get(4) in row 0 and rewards.get(0) in row 1.
        IndexedLabel item = this.rewards.get(this.items.get(position).intValue());
        String title = item.label;
        holder.title.setText(title);
        int icon;

        // Indexes 1 to 7 each select an icon. Any other value falls back to edit_pen, the same
        // icon as index 2.
        switch (item.index) {
            case 1:
                icon = R.drawable.icon_daily_task;
                break;
            case 2:
                icon = R.drawable.edit_pen;
                break;
            case 3:
                icon = R.drawable.icon_fb_invite_friend;
                break;
            case 4:
                icon = R.drawable.icon_share_fb;
                break;
            case 5:
                icon = R.drawable.luckybox_icon;
                break;
            case 6:
                icon = R.drawable.icon_share_friend;
                break;
            case 7:
                icon = R.drawable.icon_play_store;
                break;
            default:
                icon = R.drawable.edit_pen;
        }
        holder .icon.setImageResource(icon);
        return convertView;
    }
}

/*
 * Adapter that shows each Notice's title as a single TextView row inflated from item_lv.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.List;

public final class SimpleTextAdapter extends BaseAdapter {
    private List<Notice> items;
    LayoutInflater inflater;

    public SimpleTextAdapter(Context context, List<Notice> items) {
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The row position is used as the id.
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled rows are reused as they are; only the text is replaced.
            convertView = inflater.inflate(R.layout.item_lv, null);
        }

        ((TextView) convertView).setText(items.get(position).title);
        return convertView;
    }
}

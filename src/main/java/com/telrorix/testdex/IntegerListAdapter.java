/*
 * Base list adapter over Integer items: count, item and id come straight from the list it was
 * given, kept by reference, and subclasses supply the row views.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class IntegerListAdapter extends BaseAdapter {
    protected Context context;
    protected List<Integer> items;

    public IntegerListAdapter(FragmentActivity fragmentActivity, List list) {
        this.context = fragmentActivity;
        this.items = list;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's own value, so item 42 has id 42 at any position and equal items
        // share an id.
        return (long) ((Integer) this.items.get(position)).intValue();
    }
}

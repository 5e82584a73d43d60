/*
 * Base class for list screens. onCreateView first asks the subclass to load its data, then
 * inflates a single ListView and attaches the subclass's adapter. Item clicks are forwarded to the
 * subclass.
 */
package com.telrorix.testdex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.List;

public abstract class BaseListFragment extends Fragment implements AdapterView.OnItemClickListener {
    protected List<Integer> items;

    protected abstract void loadData();

    protected abstract BaseAdapter createAdapter();

    @Override
    public View onCreateView(final LayoutInflater lf, final ViewGroup vg, final Bundle bundle) {
        // loadData must run before the null check below, because it is what fills items. If items
        // is still null afterwards, the list is shown with no adapter.
        this.loadData();
        final View v = lf.inflate(R.layout.listview_simple, vg, false);
        final ListView lv = (ListView)v.findViewById(R.id.lv);
        lv.setOnItemClickListener(this);
        if (this.items != null) {
            lv.setAdapter(this.createAdapter());
        }
        return v;
    }

    protected abstract void handleItemClick(final AdapterView<?> parent, final int position, final long id);

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The clicked row's view is dropped, so subclasses receive only the parent, the position
        // and the id.
        this.handleItemClick(parent, position, id);
    }
}

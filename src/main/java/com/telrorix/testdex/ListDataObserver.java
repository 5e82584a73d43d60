/*
 * Keeps a HorizontalListView in step with its adapter. On a data change it calls the list's
 * onDataChanged while holding the list's monitor; on invalidation it calls onDataInvalidated
 * without that lock. In both cases it then invalidates the view and requests layout, so the list
 * redraws and re-measures.
 */
package com.telrorix.testdex;

import android.database.DataSetObserver;

import archer.client.widget.HorizontalListView;

public final class ListDataObserver extends DataSetObserver {

    final HorizontalListView listView;

    public ListDataObserver(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onChanged() {
        synchronized (listView) {
            HorizontalListView.onDataChanged(listView);
        }
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public final void onInvalidated() {
        HorizontalListView.onDataInvalidated(listView);
        listView.invalidate();
        listView.requestLayout();
    }
}

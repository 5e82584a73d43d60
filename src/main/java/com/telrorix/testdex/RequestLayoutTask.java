/*
 * Runnable whose one step asks the held horizontal list view to redo its layout when the task
 * runs.
 */
package com.telrorix.testdex;

import archer.client.widget.HorizontalListView;

public final class RequestLayoutTask implements Runnable {
    final HorizontalListView listView;

    public RequestLayoutTask(final HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        this.listView.requestLayout();
    }
}

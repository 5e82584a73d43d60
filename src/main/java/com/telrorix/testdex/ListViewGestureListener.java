/*
 * Turns GestureDetector callbacks into HorizontalListView actions. Down and fling are passed to
 * the list's own handlers, and scroll adds the horizontal distance to nextX under the list's lock
 * before requesting a layout. Tap and long press hit-test each visible child in screen coordinates
 * and notify the list's registered listeners with the adapter position 1 + leftIndex + child
 * index.
 */
package com.telrorix.testdex;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import archer.client.widget.HorizontalListView;

public final class ListViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView listView;

    public ListViewGestureListener(HorizontalListView view) {
        this.listView = view;
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        return listView.handleDown();
    }

    @Override
    public final boolean onFling(MotionEvent event1,
                                 MotionEvent event2, float velocityX, float velocityY) {
        // Only the horizontal velocity is passed on; velocityY and both events are ignored.
        return listView.handleFling(velocityX);
    }

    @Override
    public final boolean onScroll(MotionEvent event1,
                                  MotionEvent event2, float distanceX, float distanceY) {
        // nextX is changed while holding the list's monitor, so the update cannot interleave with
        // other code that locks the same list. distanceX is the previous X minus the current X:
        // dragging from 300 to 280 adds 20. The cast truncates toward zero, so 2.7 adds 2.
        synchronized (listView) {
            listView.nextX += (int) distanceX;
        }
        // The layout request makes the list place its children again using the new nextX.
        listView.requestLayout();
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        // The method returns true even when no child is hit, so every confirmed tap is reported as
        // consumed.
        int childCount = listView.getChildCount();
        for (int i = 0; ; i++) {
            if (i >= childCount) {
                return true;
            }
            View child = listView.getChildAt(i);
            if (isEventOnView(event, child)) {
                // The position counts from one past leftIndex: with leftIndex 4 and the hit on
                // child 2, click and selection listeners both receive position 7, along with the
                // adapter's id for that position. Each listener is checked for null separately.
                if (HorizontalListView.clickListenerOf(listView) != null)
                    HorizontalListView.clickListenerOf(listView).onItemClick(
                            listView, child,
                            1 + HorizontalListView.leftIndexOf(listView) + i,
                            listView.adapter.getItemId(1
                                    + HorizontalListView.leftIndexOf(listView) + i));
                if (HorizontalListView.selectedListenerOf(listView) != null)
                    HorizontalListView.selectedListenerOf(listView).onItemSelected(
                            listView, child,
                            1 + HorizontalListView.leftIndexOf(listView) + i,
                            listView.adapter.getItemId(1
                                    + HorizontalListView.leftIndexOf(listView) + i));
                return true;
            }
        }
    }

    @Override
    public final void onLongPress(MotionEvent event) {
        int childCount = listView.getChildCount();
        for (int i = 0; ; i++) {
            if (i >= childCount)
                return;
            View child = listView.getChildAt(i);
            if (isEventOnView(event, child)) {
                // Only the first child under the press is reported, and the method returns after
                // it whether or not a long-click listener is set.
                if (HorizontalListView.longClickListenerOf(listView) != null)
                    HorizontalListView.longClickListenerOf(listView).onItemLongClick(listView,
                            child,
                            1 + HorizontalListView.leftIndexOf(listView) + i,
                            listView.adapter.getItemId(1
                                    + HorizontalListView.leftIndexOf(listView) + i));
                return;
            }
        }
    }

    /**
     * Compares screen coordinates on both sides: the view's position comes from
     * getLocationOnScreen and the touch point from getRawX/getRawY, so offsets from parent layouts
     * cancel out. Rect.contains includes the left and top edges and excludes the right and bottom
     * edges.
     */
    private static boolean isEventOnView(MotionEvent event,
                                         View view) {
        Rect rect = new Rect();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int i = location[0];
        int j = i + view.getWidth();
        int k = location[1];
        int l = k + view.getHeight();
        rect.set(i, k, j, l);
        return rect.contains((int) event.getRawX(),
                (int) event.getRawY());
    }
}

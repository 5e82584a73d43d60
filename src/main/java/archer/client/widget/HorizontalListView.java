/*
 * Lays out adapter views in one horizontal row, creating only the ones that fit the width, and
 * scrolls them by a pixel offset. handleFling starts the Scroller, and nextX is the offset to
 * reach. Each onLayout clamps nextX to 0..maxX and takes dx = currentX − nextX. It then drops
 * children pushed past either edge, adds adapter views on the side that opened, and places the row
 * from displayOffset. maxX stays unbounded until the adapter's last item has been measured. While
 * a fling runs, each layout posts another layout pass.
 */
package archer.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.telrorix.testdex.ListDataObserver;
import com.telrorix.testdex.ListViewGestureListener;
import com.telrorix.testdex.RequestLayoutTask;

/**
 * A list laid out left to right that scrolls and flings sideways. Only the children on screen
 * exist; leftIndex is the adapter position just before the first child.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	public ListAdapter adapter;
	/** Scroll offset asked for by the gestures; applied at the next layout. */
	public int nextX;
	/**
	 * Offset applied at the last layout; its difference from nextX is the dx by which each layout
	 * shifts the children.
	 */
	private int currentX;
	/**
	 * Largest allowed offset; Integer.MAX_VALUE means no right bound yet, until fillList adds the
	 * adapter's last item.
	 */
	private int maxX = Integer.MAX_VALUE;
	/**
	 * Adapter position of the next item to add on the left, one before the first child; -1 once
	 * item 0 is the first child.
	 */
	private int leftIndex = -1;
	/**
	 * Adapter position of the next item to add on the right, one past the last child.
	 */
	private int rightIndex;
	/**
	 * Left coordinate of the first child; negative while it is partly scrolled off the left edge.
	 */
	private int displayOffset;
	private boolean dataChanged;
	private final Scroller scroller;
	private final GestureDetector gestureDetector;
	/**
	 * Moved from the old adapter to the new one by setAdapter.
	 */
	private final ListDataObserver dataObserver = new ListDataObserver(this);
	private OnItemClickListener clickListener;
	private OnItemSelectedListener selectedListener;
	private OnItemLongClickListener longClickListener;

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new ListViewGestureListener(this));
	}

	public static OnItemClickListener clickListenerOf(HorizontalListView view) {
		return view.clickListener;
	}

	public static OnItemSelectedListener selectedListenerOf(HorizontalListView view) {
		return view.selectedListener;
	}

	public static OnItemLongClickListener longClickListenerOf(HorizontalListView view) {
		return view.longClickListener;
	}

	public static int leftIndexOf(HorizontalListView view) {
		return view.leftIndex;
	}

	public static void onDataChanged(HorizontalListView view) {
		view.dataChanged = true;
	}

	/**
	 * Unlike onDataChanged, this drops all children and the scroll position at once rather than at
	 * the next layout.
	 */
	public static void onDataInvalidated(HorizontalListView view) {
		view.reset();
	}

	@Override
	public void setOnItemClickListener(OnItemClickListener listener) {
		// kept by AdapterView too, so that performItemClick reaches it
		super.setOnItemClickListener(listener);
		clickListener = listener;
	}

	@Override
	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		// Only stored here, not passed to AdapterView, and read back through selectedListenerOf.
		selectedListener = listener;
	}

	@Override
	public void setOnItemLongClickListener(OnItemLongClickListener listener) {
		longClickListener = listener;
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter listAdapter) {
		if (adapter != null) {
			// Unregistering first means the old adapter no longer reaches this view.
			adapter.unregisterDataSetObserver(dataObserver);
		}
		adapter = listAdapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		// Any new adapter, or none, starts from offset 0 with no children.
		reset();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	/**
	 * Synchronized like onLayout and the fling start; onLayout itself calls it while holding the
	 * same monitor.
	 */
	private synchronized void reset() {
		leftIndex = -1;
		rightIndex = 0;
		displayOffset = 0;
		currentX = 0;
		nextX = 0;
		// The right bound is unknown again until the last item is re-added and measured.
		maxX = Integer.MAX_VALUE;
		// Stops a running fling so its old target is not applied to the new content.
		scroller.forceFinished(true);
		removeAllViewsInLayout();
		requestLayout();
	}

	public boolean handleDown() {
		// Stopping the Scroller on touch-down lets a finger catch a running fling.
		scroller.forceFinished(true);
		return true;
	}

	public boolean handleFling(float velocityX) {
		synchronized (this) {
			// Flings from the target offset; the velocity is negated so a leftward swipe (negative
			// velocity) raises the offset. x is bounded to 0..maxX and y stays 0.
			scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
		}
		requestLayout();
		return true;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Children see the event first. The gesture detector also sees every event, even one a
		// child consumed, and either one handling it counts.
		boolean handled = super.dispatchTouchEvent(ev);
		return gestureDetector.onTouchEvent(ev) || handled;
	}

	@Override
	protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}
		if (dataChanged) {
			// Rebuild the children from the new data, keeping the scroll position.
			int oldX = currentX;
			reset();
			// reset zeroes nextX too, so the saved offset is put back after it; maxX is unbounded
			// again, so the clamp below cannot cap it until the last item is re-added.
			nextX = oldX;
			dataChanged = false;
		}
		// True while a fling runs; it advances the Scroller to its current position.
		if (scroller.computeScrollOffset()) {
			nextX = scroller.getCurrX();
		}
		// Reaching either end stops the fling, so no further layouts are posted for it.
		if (nextX <= 0) {
			nextX = 0;
			scroller.forceFinished(true);
		}
		if (nextX >= maxX) {
			nextX = maxX;
			scroller.forceFinished(true);
		}
		// Positive dx moves children right, negative moves them left; e.g. currentX 300, nextX 340
		// gives dx -40.
		int dx = currentX - nextX;
		// Removal comes first so fillList measures its edges from the children that remain;
		// positionItems runs last and lays them all out from displayOffset.
		removeHiddenItems(dx);
		fillList(dx);
		positionItems(dx);
		currentX = nextX;
		if (!scroller.isFinished()) {
			// Layout is repeated frame by frame until the Scroller finishes.
			post(new RequestLayoutTask(this));
		}
	}

	private void addAndMeasureChild(View child, int viewPos) {
		LayoutParams params = child.getLayoutParams();
		if (params == null) {
			// A child without LayoutParams gets wrap-content width and full height.
			params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		}
		// viewPos -1 appends and 0 prepends; true keeps addViewInLayout from requesting another
		// layout during this one.
		addViewInLayout(child, viewPos, params, true);
		measure(child);
	}

	private void measure(View child) {
		// AT_MOST the list's own size: a child may be smaller than the list but never wider or
		// taller.
		child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
	}

	/**
	 * Edges are in pre-shift coordinates, so each test adds dx to see where the edge lands after
	 * this layout.
	 */
	private void fillList(int dx) {
		int edge = 0;
		View child = getChildAt(getChildCount() - 1);
		if (child != null) {
			edge = child.getRight();
		}
		// Add to the right while there is room and data.
		while (edge + dx < getWidth() && rightIndex < adapter.getCount()) {
			// convertView is null, so every added child is a fresh view from the adapter.
			View view = adapter.getView(rightIndex, null, this);
			addAndMeasureChild(view, -1);
			edge += view.getMeasuredWidth();
			if (rightIndex == adapter.getCount() - 1) {
				// The offset at which the row's right end meets the list's right edge; e.g.
				// currentX 200, edge 1500, width 1080 gives 620.
				maxX = currentX + edge - getWidth();
			}
			if (maxX < 0) {
				// A row narrower than the list cannot scroll.
				maxX = 0;
			}
			rightIndex++;
		}
		edge = 0;
		child = getChildAt(0);
		if (child != null) {
			edge = child.getLeft();
		}
		// Add to the left while there is room and earlier data.
		while (edge + dx > 0 && leftIndex >= 0) {
			View view = adapter.getView(leftIndex, null, this);
			addAndMeasureChild(view, 0);
			edge -= view.getMeasuredWidth();
			leftIndex--;
			// Moving displayOffset left by the new width makes positionItems start the row further
			// left.
			displayOffset -= view.getMeasuredWidth();
		}
	}

	/**
	 * After the shift, a child is hidden when its right edge is at or left of 0, or its left edge
	 * is at or right of the width.
	 */
	private void removeHiddenItems(int dx) {
		View child = getChildAt(0);
		while (child != null && child.getRight() + dx <= 0) {
			// displayOffset moves past the removed width so the new first child keeps its place.
			displayOffset += child.getMeasuredWidth();
			removeViewInLayout(child);
			leftIndex++;
			child = getChildAt(0);
		}
		child = getChildAt(getChildCount() - 1);
		while (child != null && child.getLeft() + dx >= getWidth()) {
			removeViewInLayout(child);
			// Stepping back lets the removed item be re-added if it scrolls into view again.
			rightIndex--;
			child = getChildAt(getChildCount() - 1);
		}
	}

	/**
	 * Places children end to end from displayOffset + dx, all at top 0; e.g. displayOffset -50, dx
	 * -40 and widths of 200 give lefts -90, 110, 310.
	 */
	private void positionItems(int dx) {
		if (getChildCount() > 0) {
			displayOffset += dx;
			int left = displayOffset;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				// a child whose content changed since it was added (a logo that came later) is measured again
				if (child.isLayoutRequested()) {
					measure(child);
				}
				int width = child.getMeasuredWidth();
				child.layout(left, 0, left + width, child.getMeasuredHeight());
				left += width;
			}
		}
	}
}

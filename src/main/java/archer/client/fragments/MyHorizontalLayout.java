/*
 * Sets up a layout with two full-width, horizontally centered child rows, plus a listener slot and
 * sizing values for items that other code adds. Only the constructor that takes attributes
 * computes the paddings and itemSize from the screen height and density; the one-argument
 * constructor leaves them at zero. createStateDrawable builds a background with an optional
 * pressed image over a default image.
 */
package archer.client.fragments;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class MyHorizontalLayout extends LinearLayout {
	public LinearLayout topRow;

	public LinearLayout bottomRow;

	public Button actionButton;

	public Context context;

	public ArrayList<Integer> indexList = new ArrayList<Integer>();

	public int itemSize, verticalPadding, horizontalPadding, innerPadding,
			innerSpacing;

	private OnValueChangeListener listener;

	public float den;

	public interface OnValueChangeListener {
		public void onSelected(int value);
	}

	public static OnValueChangeListener getListener(MyHorizontalLayout layout) {
		return layout.listener;
	}

	public MyHorizontalLayout(Context context) {
		super(context);
		this.context = context;

		initViews();
	}

	public MyHorizontalLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;

		initViews();

		// Calculate the item size from the screen height and density
		WindowManager wm = (WindowManager) this.context
				.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		den = this.context.getResources().getDisplayMetrics().density;
		// All four spacing values are 6 dp, e.g. 12 px at density 2.0.
		verticalPadding = horizontalPadding = (int) (6 * den);
		innerPadding = innerSpacing = (int) (6 * den);

		// Worked example: height 1280, density 2 gives (1280 - 160 - 48 - 56) / 2 - 20 = 508 - 20
		// = 488 px per item. Small screens can make this negative.
		int calculated_size_1 = (height - (int) (80 * den)
		- innerPadding * 4
		- (int) (28 * den)) / 2
				- (int) (5 * 2 * den);

		itemSize = calculated_size_1;
	}

	private void initViews() {
		setGravity(Gravity.CENTER_VERTICAL);

		// init the top row
		topRow = new LinearLayout(context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		topRow.setLayoutParams(lp);
		topRow.setOrientation(LinearLayout.HORIZONTAL);
		topRow.setGravity(Gravity.CENTER_HORIZONTAL);

		// Rows are added top first, then bottom, so child index 0 is always topRow.
		addView(topRow);

		// init the bottom row
		bottomRow = new LinearLayout(context);
		lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		bottomRow.setLayoutParams(lp);
		bottomRow.setOrientation(LinearLayout.HORIZONTAL);
		bottomRow.setGravity(Gravity.CENTER_HORIZONTAL);
		addView(bottomRow);
	}

	public final StateListDrawable createStateDrawable(int defaultDrawableID,
			int selectedDrawableID) {
		StateListDrawable drawable = new StateListDrawable();
		// Pressed state is only added when a pressed drawable is given
		if (selectedDrawableID != -1) {
			// StateListDrawable uses the first state set that matches, so the pressed entry has to
			// come before the catch-all entry or it would never show.
			drawable.addState(new int[] { android.R.attr.state_pressed },
					getResources().getDrawable(selectedDrawableID));
		}
		// Empty state set matches every other state
		drawable.addState(new int[] {}, getResources().getDrawable(
				defaultDrawableID));

		return drawable;
	}

	public void setListener(OnValueChangeListener l) {
		this.listener = l;
	}
}

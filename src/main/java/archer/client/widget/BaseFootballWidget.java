/*
 * Base class for a grid of selectable odds items. Subclasses provide the layout, labels, Counter
 * data and item lookup, and the base class handles building, highlighting and tracking a single
 * selected row and column. populateItems fills a row with KeoItemWidgets, each starting at odds
 * "1.0" and clicking through KeoItemClickListener. getSelection turns the current selection into a
 * BetSelection and clears it.
 */
package archer.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brinelor.gamefun.choibaionline.R;
import com.telrorix.testdex.Counter;
import com.telrorix.testdex.KeoItemClickListener;
import com.telrorix.testdex.BetSelection;

public abstract class BaseFootballWidget extends LinearLayout {
	
	protected Context context;
	protected LayoutInflater inflater;
	/**
	 * -1 in either coordinate means nothing is selected; getSelection checks both.
	 */
	protected int selectedColumn = -1;
	protected int selectedRow = -1;
	
	public KeoItemWidget selectedItem, defaultItem;
	
	private OnItemSelectedListener itemSelectedListener;
	
	public BaseFootballWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// getLayoutResId() runs from the superclass constructor, before subclass fields are set,
		// so overrides must return a constant.
		inflater.inflate(getLayoutResId(), this, true);
	}
	
	public static OnItemSelectedListener getItemSelectedListener(BaseFootballWidget widget) {
		return widget.itemSelectedListener;
	}
	
	// adds count item widgets of the given row to the layout
	protected final void populateItems(int count, int row, LinearLayout layout) {
		for (int column = 0; column < count; column++) {
			KeoItemWidget widget = new KeoItemWidget(context, null);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(5, 5, 5, 5);
			widget.setLayoutParams(params);
			String name = getItemLabel(row, column);
			widget.label.setText(name);
			widget.oddsText.setText("1.0");
			widget.counter = getItemData(row, column);
			widget.setOnClickListener(new KeoItemClickListener(this, row, column));
			// Items go in at index column, so child index matches column number, which
			// updateItemValue and getChildAt lookups rely on.
			layout.addView(widget, column);
		}
	}
	
	protected void unSelectDefaultItem(LinearLayout layout) {
		defaultItem = (KeoItemWidget) layout.getChildAt(selectedColumn);
		setItemHighlight(defaultItem, 0);
	}
	
	protected static void updateItemValue(LinearLayout layout, int index, Counter item) {
		KeoItemWidget child = (KeoItemWidget) layout.getChildAt(index);
		if (child != null) {
			float value = item.weight;
			// The weight is copied into the child's own counter and shown with String.valueOf,
			// e.g. 1.85f -> "1.85".
			child.counter.weight = value;
			child.oddsText.setText(String.valueOf(value));
		}
	}
	
	public void setItemSelectedListener(OnItemSelectedListener listener) {
		itemSelectedListener = listener;
	}
	
	public final void select(int row, int column) {
		KeoItemWidget widget = getItemView(row, column);
		// If no view exists at that position, the previous selection is left unchanged.
		if (widget != null) {
			selectedColumn = column;
			selectedRow = row;
			selectedItem = widget;
			setItemHighlight(widget, 1);
		}
	}
	
	public final BetSelection deselect(int row, int column) {
		KeoItemWidget widget = getItemView(row, column);
		if (widget != null) {
			setItemHighlight(widget, 0);
			selectedRow = -1;
			selectedColumn = -1;
		}
		return new BetSelection(getTitle(), widget.label.getText() != null ? widget.label.getText().toString() : null, widget.counter);
	}
	
	// hides the items that still have the default rate 1.0
	protected static void hideUnitOdds(LinearLayout layout) {
		int childCount = layout.getChildCount();
		if (childCount == 0) {
			return;
		}
		for (int i = 0; i < childCount; i++) {
			KeoItemWidget child = (KeoItemWidget) layout.getChildAt(i);
			// An exact float match on 1.0F, the weight an item shows until updateItemValue changes
			// it.
			if (child.counter.weight == 1.0F) {
				child.setVisibility(View.GONE);
			}
		}
	}
	
	// state 1 is selected, any other value is normal
	protected final void setItemHighlight(KeoItemWidget widget, int state) {
		if (state == 1) {
			widget.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_toggle_lode_pressed));
			return;
		}
		widget.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_soccer_keoitem));
	}
	
	public final BetSelection getSelection() {
		// Reading the selection also clears it, so a second call without a new select() returns
		// null.
		return selectedRow != -1 && selectedColumn != -1 ? deselect(selectedRow, selectedColumn) : null;
	}
	
	public abstract void onItemClick(int row, int column, View view);
	
	public abstract String getTitle();
	
	protected abstract int getLayoutResId();
	
	protected abstract String getItemLabel(int row, int column);
	
	protected abstract Counter getItemData(int row, int column);
	
	protected abstract KeoItemWidget getItemView(int row, int column);
	
	public interface OnItemSelectedListener {
		void onSelectionChanged(BetSelection first, BetSelection second);
	}
}

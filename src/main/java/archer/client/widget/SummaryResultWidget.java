/*
 * Builds a row of three bet items (home win, draw, away win) from an inflated layout, and keeps
 * the odds and a single selection for them. Each item's counter gets a limit, which is a BetType
 * ordinal chosen from this widget's own view id, so one widget serves either the full match or the
 * first half. applyOdds copies incoming weights onto the items whose limit matches.
 * toggleSelection, selectItem and takeSelection track the selected item by child index and show it
 * through the item's background. The indices 0, 1 and 2 given to the click listeners are passed to
 * getChildAt, so the layout's child order must be home, draw, away.
 */
package archer.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brinelor.gamefun.choibaionline.R;
import com.telrorix.testdex.BetType;
import com.telrorix.testdex.Counter;
import com.telrorix.testdex.BetSelection;
import com.telrorix.testdex.SummaryItemClickListener;

import java.util.List;

public class SummaryResultWidget extends LinearLayout {

	private KeoItemWidget homeWinItem, awayWinItem, drawItem;
	private OnSelectedListener listener;
	private Context context;
	public KeoItemWidget previousItem, selectedItem;
	public int selectedIndex = -1;// only one selected item/results tab

	public SummaryResultWidget(Context context, AttributeSet attr) {
		super(context, attr);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.summary_result, this);
		homeWinItem = (KeoItemWidget) findViewById(R.id.kq_1win);
		LayoutParams itemParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1);
		itemParams.setMargins(5, 5, 5, 5);
		homeWinItem.setLayoutParams(itemParams);
		homeWinItem.label.setText("1 Thắng");
		homeWinItem.oddsText.setText("1.0");
		homeWinItem.counter.weight = 1f;
		homeWinItem.oddsText.setText("1.0");
		// getId() is already set here because the View constructor called through super(context,
		// attr) reads the android:id attribute, so the limit follows the id declared in XML.
		int betType = toBetType(-1);
		homeWinItem.counter.setLimit(betType);
		homeWinItem.setOnClickListener(new SummaryItemClickListener(this, 0));

		drawItem = (KeoItemWidget) findViewById(R.id.kq_hoa);
		LinearLayout.LayoutParams drawParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1);
		drawParams.setMargins(5, 5, 5, 5);
		drawItem.label.setText("Hòa");
		drawItem.oddsText.setText("1.0");
		drawItem.counter.weight = 1f;
		drawItem.oddsText.setText("1.0");
		betType = toBetType(0);
		drawItem.counter.setLimit(betType);
		drawItem.setLayoutParams(drawParams);
		drawItem.setOnClickListener(new SummaryItemClickListener(this, 1));

		awayWinItem = (KeoItemWidget) findViewById(R.id.kq_2win);
		LayoutParams awayParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1);
		awayParams.setMargins(5, 5, 5, 5);
		awayWinItem.label.setText("2 Thắng");
		awayWinItem.oddsText.setText("1.0");
		awayWinItem.counter.weight = 1f;
		awayWinItem.oddsText.setText("1.0");
		betType = toBetType(1);
		awayWinItem.counter.setLimit(betType);
		awayWinItem.setLayoutParams(awayParams);
		awayWinItem.setOnClickListener(new SummaryItemClickListener(this, 2));
	}

	/** map the position to the bet type */
	private int toBetType(int position) {
		// Positions -1, 0 and 1 map to home, draw and away. For example, id result_hiep1 with
		// position 0 gives HaiDoiHoaHiepMot's ordinal. An unknown id or position falls through and
		// returns 0.
		switch (getId()) {
		case R.id.result_allmatch:
			switch (position) {
			case -1:
				return BetType.ChuNhaThangCaTran.ordinal();
			case 0:
				return BetType.HaiDoiHoaCaTran.ordinal();
			case 1:
				return BetType.DoiKhachThangCaTran.ordinal();
			}
			break;
		case R.id.result_hiep1:
			switch (position) {
			case -1:
				return BetType.ChuNhaThangHiepMot.ordinal();
			case 0:
				return BetType.HaiDoiHoaHiepMot.ordinal();
			case 1:
				return BetType.DoiKhachThangHiepMot.ordinal();
			}
			break;
		}
		return 0;
	}

	/**
	 * An unrecognised id yields an empty title, which then goes into any BetSelection built by
	 * takeSelection.
	 */
	private String title() {
		switch (getId()) {
		case R.id.result_allmatch:
			return "Kết quả cả trận";
		case R.id.result_hiep1:
			return "Kết quả Hiệp 1";
		}
		return "";
	}

	public final void toggleSelection(int index, View v) {
		// Tapping the selected item again clears it. For example, with selectedIndex 1 and index
		// 1, the background resets and selectedIndex returns to -1.
		if (selectedIndex == index) {
			setItemState((KeoItemWidget) v, 0);
			previousItem = null;
			selectedIndex = -1;
			return;
		}
		// A different previous choice is reset before the new one is highlighted, so at most one
		// item shows the pressed background.
		if (selectedIndex != -1) {
			previousItem = (KeoItemWidget) getChildAt(selectedIndex);
			setItemState(previousItem, 0);
		}
		setItemState((KeoItemWidget) v, 1);
		selectedIndex = index;
	}

	public final void applyOdds(List<Counter> weights) {
		for (Counter c : weights) {
			int limit = c.getLimit();
			// An out-of-range limit throws here. Each widget takes only its own period's types.
			if (limit != homeWinItem.counter.getLimit() && limit != drawItem.counter.getLimit()
					&& limit != awayWinItem.counter.getLimit()) {
				continue;
			}
			switch (BetType.values()[limit]) {
			case ChuNhaThangHiepMot:
			case ChuNhaThangCaTran:
				// The weight is stored on the counter as well as shown, because hideUnplayable and
				// the counter handed out by takeSelection read counter.weight.
				homeWinItem.counter.weight = c.weight;
				homeWinItem.oddsText.setText(String.valueOf(c.weight));
				break;
			case HaiDoiHoaHiepMot:
			case HaiDoiHoaCaTran:
				drawItem.counter.weight = c.weight;
				drawItem.oddsText.setText(String.valueOf(c.weight));
				break;
			case DoiKhachThangHiepMot:
			case DoiKhachThangCaTran:
				awayWinItem.counter.weight = c.weight;
				awayWinItem.oddsText.setText(String.valueOf(c.weight));
				break;
			}
		}
	}

	public void setSelectedListener(OnSelectedListener listener) {
		this.listener = listener;
	}

	public static interface OnSelectedListener {
		public void onResult(BetSelection fromCell, BetSelection toCell);
	}

	/**
	 * Only the given child is highlighted and recorded; an item highlighted earlier keeps its
	 * background.
	 */
	public final void selectItem(int index) {
		selectedIndex = index;
		selectedItem = (KeoItemWidget) getChildAt(selectedIndex);
		setItemState(selectedItem, 1);
	}

	/**
	 * The highlight is cleared and selectedIndex becomes -1 whatever index was selected. A null
	 * label text becomes a null label in the BetSelection.
	 */
	public final BetSelection takeSelection(int index) {
		KeoItemWidget selectedItem = (KeoItemWidget) getChildAt(index);
		setItemState(selectedItem, 0);
		selectedIndex = -1;
		// The BetSelection gets the item's own counter object, so later weight changes show through it.
		return new BetSelection(title(), selectedItem.label.getText() != null ? 
		selectedItem.label.getText().toString() : null,
		selectedItem.counter);
	}

	public final void hideUnplayable() {
		int numOfItem = getChildCount();
		if (numOfItem == 0)
			return;
		for (int i = 0; i < numOfItem; i++) {
			KeoItemWidget kqWidget = (KeoItemWidget) getChildAt(i);
			// 1f is the value set in the constructor, so any item that applyOdds never updated, or
			// that received exactly 1.0, is hidden.
			if (kqWidget.counter.weight == 1f)
				kqWidget.setVisibility(View.GONE);
		}
	}

	/**
	 * State 1 means selected; any other value restores the normal item background.
	 */
	private void setItemState(KeoItemWidget itemWidget, int state) {
		if (state == 1) {
			itemWidget.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.bg_toggle_lode_pressed));
		} else {
			itemWidget.setBackgroundDrawable((context.getResources().getDrawable(
					R.drawable.bg_soccer_keoitem)));
		}
	}

	/**
	 * These static accessors let other classes read the private title and listener.
	 */
	public static String getTitle(SummaryResultWidget summaryResultWidget) {
		return summaryResultWidget.title();
	}

	public static OnSelectedListener getListener(
			SummaryResultWidget summaryResultWidget) {
		return summaryResultWidget.listener;
	}
}

/*
 * Shows a two-row handicap picker: the home row (row 0) and the away row (row 1) each get one item
 * per handicap label, from -3.5 to +3.5 in half-goal steps for the home side, mirrored for the
 * away side. Each item's column maps to a BetType ordinal through getItemData and back through
 * setBets. onItemClick keeps at most one item selected across both rows in the inherited
 * selectedRow and selectedColumn, where -1 means nothing is selected.
 */
package archer.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.brinelor.gamefun.choibaionline.R;
import com.telrorix.testdex.BetType;
import com.telrorix.testdex.Counter;

import java.util.List;

public class ChapbongWidget extends BaseFootballWidget {
	/**
	 * Column c holds the home handicap and the away array holds its opposite at the same index, so
	 * column 0 is labelled "1(-3.5)" in row 0 and "2(+3.5)" in row 1.
	 */
	private String[] team1Handicaps = {"-3.5", "-3", "-2.5", "-2", "-1.5", "-1", "-0.5", "0", "+0.5", "+1", "+1.5", "+2", "+2.5", "+3", "+3.5"};
	private String[] team2Handicaps = {"+3.5", "+3", "+2.5", "+2", "+1.5", "+1", "+0.5", "0", "-0.5", "-1", "-1.5", "-2", "-2.5", "-3", "-3.5"};

	/**
	 * Field initializers run after super(...) returns, so these lookups see whatever views exist
	 * once the base constructor finishes, and both are set before populateItems uses them.
	 */
	private LinearLayout team1Layout = (LinearLayout) findViewById(R.id.ll_chapbongTeam1);
	private LinearLayout team2Layout = (LinearLayout) findViewById(R.id.ll_chapbongTeam2);
	
	public ChapbongWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		populateItems(team1Handicaps.length, 0, team1Layout);
		populateItems(team2Handicaps.length, 1, team2Layout);
	}
	
	@Override
	protected final String getItemLabel(int row, int column) {
		switch (row) {
		case 0: return String.format("1(%s)", team1Handicaps[column]);
		case 1: return String.format("2(%s)", team2Handicaps[column]);
		default: return "";
		}
	}

	@Override
	public final void onItemClick(int row, int column, View itemView) {
		// Compare row
		if (selectedRow == row) {
			if (selectedColumn == column) {
				setItemHighlight((KeoItemWidget) itemView, 0);
				selectedColumn = -1;
				selectedRow = -1;
				defaultItem = null;
				
				return;
			} else {
				if (selectedColumn != -1) {
					unSelectDefaultItem(row == 0 ? team1Layout : team2Layout);
				}
			}
		} else {
			if (selectedColumn != -1) {
				unSelectDefaultItem(row == 0 ? team2Layout : team1Layout);
			}
		}
		
		// Select new item
		setItemHighlight((KeoItemWidget) itemView, 1);
		selectedColumn = column;
		selectedRow = row;
	}
	
	public final void setBets(List<Counter> bets) {
		for (Counter bet: bets) {
			// The bet's limit is used as a BetType ordinal; a value outside the enum's range
			// throws ArrayIndexOutOfBoundsException.
			int betType = bet.getLimit();
			switch(BetType.values()[betType]) {
				case ChuNhaCuaTren3p5:
				case ChuNhaCuaTren3p0:
				case ChuNhaCuaTren2p5:
				case ChuNhaCuaTren2p0:
				case ChuNhaCuaTren1p5:
				case ChuNhaCuaTren1p0:
				case ChuNhaCuaTren0p5:
				case ChuNhaCuaTren0p0:
				case ChuNhaCuaDuoi0p5:
				case ChuNhaCuaDuoi1p0:
				case ChuNhaCuaDuoi1p5:
				case ChuNhaCuaDuoi2p0:
				case ChuNhaCuaDuoi2p5:
				case ChuNhaCuaDuoi3p0:
				case ChuNhaCuaDuoi3p5:
					// Home column is the offset from ChuNhaCuaTren3p5's ordinal, the inverse of
					// getItemData row 0.
					updateItemValue(team1Layout, betType - BetType.ChuNhaCuaTren3p5.ordinal(), bet);
					break;
					
				case KhachCuaTren3p5:
				case KhachCuaTren3p0:
				case KhachCuaTren2p5:
				case KhachCuaTren2p0:
				case KhachCuaTren1p5:
				case KhachCuaTren1p0:
				case KhachCuaTren0p5:
				case KhachCuaTren0p0:
				case KhachCuaDuoi0p5:
				case KhachCuaDuoi1p0:
				case KhachCuaDuoi1p5:
				case KhachCuaDuoi2p0:
				case KhachCuaDuoi2p5:
				case KhachCuaDuoi3p0:
				case KhachCuaDuoi3p5:
					// Away column counts down from KhachCuaDuoi3p5, so a bet whose ordinal equals
					// KhachCuaDuoi3p5 lands in column 0, matching getItemData row 1.
					updateItemValue(team2Layout, BetType.KhachCuaDuoi3p5.ordinal() - betType, bet);
					break;
					
				default:
					break;
			}
		}
	}

	@Override
	public final String getTitle() {
		return "Chấp bóng";
	}

	@Override
	protected final int getLayoutResId() {
		return R.layout.chapbong_widget;
	}

	/**
	 * Passes both row layouts to hideUnitOdds; selectedRow and selectedColumn are left unchanged.
	 */
	public final void clearSelections() {
		hideUnitOdds(team1Layout);
		hideUnitOdds(team2Layout);
	}
	
	// Home columns count up from ChuNhaCuaTren3p5, away columns count down from KhachCuaDuoi3p5
	@Override
	protected final Counter getItemData(int row, int column) {
		// Any row other than 0 or 1 falls through with ordinal 0. For example, row 1, column 2
		// gives KhachCuaDuoi3p5.ordinal() - 2.
		int betType = 0;
		switch (row) {
		case 0: betType = BetType.ChuNhaCuaTren3p5.ordinal() + column; break;
		case 1: betType = BetType.KhachCuaDuoi3p5.ordinal() - column; break;
		}
		return new Counter(1.0F, betType);
	}

	@Override
	protected final KeoItemWidget getItemView(int row, int column) {
		switch (row) {
		case 0: return (KeoItemWidget) team1Layout.getChildAt(column);
		case 1: return (KeoItemWidget) team2Layout.getChildAt(column);
		// Rows other than 0 and 1 have no view.
		default: return null;
		}
	}

}

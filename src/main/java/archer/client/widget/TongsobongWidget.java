/*
 * Shows total-goals bets as two rows of seven items: row 0 holds the over thresholds in
 * aboveLayout and row 1 the under thresholds in belowLayout. Each column is an offset from the
 * first BetType of its row, so columns 0 to 6 stand for thresholds 0.5 to 6.5. The constructor
 * fills both rows through the base class, and the overridden getters answer by row and column.
 * addBets writes incoming odds into the matching items, while onItemClick keeps one selection in
 * selectedRow and selectedColumn.
 */
package archer.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.brinelor.gamefun.choibaionline.R;
import com.telrorix.testdex.Counter;
import com.telrorix.testdex.BetType;

import java.util.List;

public class TongsobongWidget extends BaseFootballWidget
{
    /**
     * Index i labels threshold i + 0.5. The order must follow the BetType run that starts at
     * TongSoBongTren0p5, because column numbers double as ordinal offsets.
     */
    private String[] overLabels = { "Trên 0.5",
                                    "Trên 1.5",
                                    "Trên 2.5",
                                    "Trên 3.5",
                                    "Trên 4.5",
                                    "Trên 5.5",
                                    "Trên 6.5"
    };

    private String[] underLabels = { "Dưới 0.5",
                                     "Dưới 1.5",
                                     "Dưới 2.5",
                                     "Dưới 3.5",
                                     "Dưới 4.5",
                                     "Dưới 5.5",
                                     "Dưới 6.5"
    };

    private LinearLayout aboveLayout;

    private LinearLayout belowLayout;

    public TongsobongWidget(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        aboveLayout = (LinearLayout)findViewById(R.id.tsb_above);
        belowLayout = (LinearLayout)findViewById(R.id.tsb_below);

        // The label arrays set the item counts, so a new threshold needs both a longer array and a
        // matching BetType run.
        populateItems(overLabels.length, 0, aboveLayout);
        populateItems(underLabels.length, 1, belowLayout);
    }

    @Override
    public final void onItemClick(int row, int column, View v)
    {
        if (selectedRow == row)
        {
            if (selectedColumn == column)
            {
                // clicking the selected item again clears the selection
                setItemHighlight((KeoItemWidget)v, 0);
                selectedRow = selectedColumn = -1;
                defaultItem = null;

                return;
            }
            
            // Same row, different column: the earlier item sits in this row's layout, so it is
            // unselected there before the new highlight.
            if (selectedColumn != -1) 
                unSelectDefaultItem(row == 0 ? aboveLayout : belowLayout);
        }
        else
        {
            // Different row: any earlier selection lies in the other layout. For example, with row
            // 0 selected, a click on row 1 clears aboveLayout.
            if (selectedColumn != -1) 
                unSelectDefaultItem(row == 0 ? belowLayout : aboveLayout);
        }

        setItemHighlight((KeoItemWidget)v, 1);
        selectedRow = row;
        selectedColumn = column;
    }

    public final void addBets(List<Counter> counters)
    {
        int id;
        for (Counter c : counters)
        {
            // getLimit carries a BetType ordinal here, and values()[id] throws if it is out of
            // range.
            id = c.getLimit();
            switch (BetType.values()[id])
            {
            case TongSoBongTren0p5:
            case TongSoBongTren1p5:
            case TongSoBongTren2p5:
            case TongSoBongTren3p5:
            case TongSoBongTren4p5:
            case TongSoBongTren5p5:
            case TongSoBongTren6p5:
                // For example, an id of TongSoBongTren0p5.ordinal() + 2 updates column 2, the
                // third over item.
                updateItemValue(aboveLayout, id - BetType.TongSoBongTren0p5.ordinal(), c);
                break;
            case TongSoBongDuoi0p5:
            case TongSoBongDuoi1p5:
            case TongSoBongDuoi2p5:
            case TongSoBongDuoi3p5:
            case TongSoBongDuoi4p5:
            case TongSoBongDuoi5p5:
            case TongSoBongDuoi6p5:
                updateItemValue(belowLayout, id - BetType.TongSoBongDuoi0p5.ordinal(), c);
                break;
            default:
                break;
            }
        }
    }

    @Override
    protected final int getLayoutResId()
    {
        return R.layout.tongsobong_widget_layout;
    }

    @Override
    public final String getTitle()
    {
        return "Tổng số bóng";
    }

    @Override
    protected final String getItemLabel(int row, int column)
    {
        switch (row)
        {
        case 0:
            return overLabels[column];
        case 1:
            return underLabels[column];
        default:
            // An unknown row gets an empty label.
            return "";
        }
    }

    @Override
    protected final Counter getItemData(int row, int column)
    {
        // A row other than 0 or 1 leaves id at 0, the first BetType ordinal.
        int id = 0;

        switch (row)
        {
        case 0:
            id = (int)(BetType.TongSoBongTren0p5.ordinal() + column);
            break;
        case 1:
            id = (int)(BetType.TongSoBongDuoi0p5.ordinal() + column);
            break;
        }

        // The bet ordinal goes into the limit slot, the same value addBets reads back through
        // getLimit.
        return new Counter(1.0f, id);
    }

    @Override
    protected final KeoItemWidget getItemView(int row, int column)
    {
        switch (row)
        {
        case 0:
            return (KeoItemWidget)aboveLayout.getChildAt(column);
        case 1:
            return (KeoItemWidget)belowLayout.getChildAt(column);
        default:
            // Rows other than 0 and 1 have no view.
            return null;
        }
    }

    public final void clearSelections()
    {
        // This hides the odds on both rows but leaves selectedRow and selectedColumn unchanged.
        hideUnitOdds(aboveLayout);
        hideUnitOdds(belowLayout);
    }
}

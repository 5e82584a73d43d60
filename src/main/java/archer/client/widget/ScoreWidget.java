/*
 * Shows a football correct-score board split into three rows of selectable cells: home-win scores,
 * draw scores and away-win scores. The constructor finds the three row layouts from the inflated
 * layout and asks the base widget to fill each one from the matching label array. A row index of
 * 0, 1 or 2 and a cell index within that row are turned into a BetType ordinal by adding a per-row
 * base ordinal, and applyResults subtracts the same base to find the cell again. onItemClick keeps
 * one selected cell in selectedRow and selectedColumn, with -1 meaning nothing is selected.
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

public class ScoreWidget extends BaseFootballWidget {
    /**
     * Index i is the label of cell i in the home-win row (22 entries), so its order must match the
     * BetType order starting at TiSo1a0 used by getItemData.
     */
    private String[] homeWinScores = {"1-0", "2-0", "2-1", "3-0", "3-1", "3-2",
            "4-0", "4-1", "4-2", "4-3", "5-0", "5-1", "5-2", "5-3", "5-4",
            "6-0", "6-1", "6-2",
            "6-3", "6-4", "6-5", "7-0"};
    /**
     * Draw-row labels; cell i maps to ordinal TiSo0a0 plus i.
     */
    private String[] drawScores = {"0-0", "1-1", "2-2", "3-3", "4-4", "5-5"};
    /**
     * Away-win-row labels (22 entries); cell i maps to ordinal TiSo0a1 plus i.
     */
    private String[] awayWinScores = {"0-1", "0-2", "1-2", "0-3", "1-3", "2-3",
            "0-4", "1-4", "2-4", "3-4", "0-5", "1-5",
            "2-5", "3-5", "4-5",
            "0-6", "1-6", "2-6", "3-6", "4-6", "5-6", "0-7"};

    private LinearLayout homeWinLayout;
    private LinearLayout drawLayout;
    private LinearLayout awayWinLayout;

    public ScoreWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        homeWinLayout = (LinearLayout) findViewById(R.id.tiso_1win);
        drawLayout = (LinearLayout) findViewById(R.id.tiso_hoa);
        awayWinLayout = (LinearLayout) findViewById(R.id.tiso_2win);

        // The middle argument is the row index that getItemLabel, getItemData and getItemView
        // switch on, so 0, 1 and 2 must stay paired with these layouts.
        populateItems(homeWinScores.length, 0, homeWinLayout);
        populateItems(drawScores.length, 1, drawLayout);
        populateItems(awayWinScores.length, 2, awayWinLayout);
    }

    @Override
    public final void onItemClick(int rowIDselectedNew, int colIDselectedNew, View v) {
        int selectedGoal = -1;

        LinearLayout tlNewSelected;
        KeoItemWidget oComponent;

        // Click in the row that already holds the selection.
        if (selectedRow == rowIDselectedNew) {
            if (selectedColumn == colIDselectedNew) {
                //chon 2 lan tren cung 1 o
                //remove item
                oComponent = (KeoItemWidget) v;
                // A second click on the selected cell toggles it off: its highlight is reset to 0
                // and both indexes go back to -1, so the next click is treated as a fresh
                // selection.
                setItemHighlight(oComponent, 0);

                defaultItem = null;

                selectedColumn = -1;
                selectedRow = -1;
                return;
            } else {
                //chon item khac tren cung 1 dong
                if (selectedColumn != -1) {
                    //Chuyen mau item cu ve default

                    // unselected previous,nhung neu item cu ko hop le voi tlSelectedNew thi ko lam gi
                    if (rowIDselectedNew == 0) {
                        tlNewSelected = homeWinLayout;
                    } else if (rowIDselectedNew == 1) {
                        tlNewSelected = drawLayout;
                    } else {
                        tlNewSelected = awayWinLayout;
                    }
                    // The old cell is only unselected if its column exists in this row; for
                    // example a previous column 5 in the draw row (6 cells) passes because 5 is
                    // less than 6.
                    selectedGoal = tlNewSelected.getChildCount();
                    // neu < goal thi remove and choose defaultItem,neu > goal thi ko lam gi
                    if (selectedColumn < selectedGoal) {
                        super.unSelectDefaultItem(tlNewSelected);
                    }
                }
            }
        } else {
            //Click tren dong khac
            if (selectedColumn != -1) {

                switch (rowIDselectedNew) {
                    case 0: {
                        // unselected previous,nhung neu item cu ko hop le voi tlSelectedNew thi ko lam gi
                        if (selectedRow == 1) {
                            tlNewSelected = drawLayout;
                        } else {
                            tlNewSelected = awayWinLayout;
                        }
                        // Same bounds check as the same-row case, against the child count of the
                        // row being left.
                        selectedGoal = tlNewSelected.getChildCount();
                        // neu < goal thi remove and choose defaultItem,neu > goal thi ko lam gi
                        if (selectedColumn < selectedGoal) {
                            super.unSelectDefaultItem(tlNewSelected);
                        }
                        break;
                    }
                    case 1: {
                        // unselected previous,nhung neu item cu ko hop le voi tlSelectedNew thi ko lam gi
                        if (selectedRow == 0) {
                            tlNewSelected = homeWinLayout;
                        } else {
                            tlNewSelected = awayWinLayout;
                        }
                        selectedGoal = tlNewSelected.getChildCount();
                        // neu < goal thi remove and choose defaultItem,neu > goal thi ko lam gi
                        if (selectedColumn < selectedGoal) {
                            super.unSelectDefaultItem(tlNewSelected);
                        }
                        break;
                    }
                    case 2: {
                        // unselected previous,nhung neu item cu ko hop le voi tlSelectedNew thi ko lam gi
                        if (selectedRow == 0) {
                            tlNewSelected = homeWinLayout;
                        } else {
                            tlNewSelected = drawLayout;
                        }
                        selectedGoal = tlNewSelected.getChildCount();
                        // neu < goal thi remove and choose defaultItem,neu > goal thi ko lam gi
                        if (selectedColumn < selectedGoal) {
                            super.unSelectDefaultItem(tlNewSelected);
                        }
                        //else ko lam gi
                        break;
                    }
                    default:
                        break;
                }
            }
        }

        // Reached for every click that is not a toggle-off: the clicked cell is highlighted with 1
        // and becomes the stored selection.
        oComponent = (KeoItemWidget) v;
        setItemHighlight(oComponent, 1);

        selectedRow = rowIDselectedNew;
        selectedColumn = colIDselectedNew;
    }

    @Override
    protected final void unSelectDefaultItem(LinearLayout ll) {
        // Guards the base unselect against a selected column past the end of this row, such as
        // column 15 against the 6-cell draw row.
        int totalGoal = ll.getChildCount();

        if (selectedColumn >= totalGoal) {
            //bet default nay ko ton tai trong layout target
            return;
        } else {
            super.unSelectDefaultItem(ll);
        }
    }

    /**
     * Writes each Counter's value into the cell its limit points to; the limit is read as a
     * BetType ordinal, so a limit outside the enum range throws ArrayIndexOutOfBoundsException.
     */
    public final void applyResults(List<Counter> odds) {
        int index;
        for (Counter item : odds) {
            index = item.getLimit();
            switch (BetType.values()[index]) {
                case TiSo0a0:
                case TiSo1a1:
                case TiSo2a2:
                case TiSo3a3:
                case TiSo4a4:
                    // The cell index is the distance from TiSo0a0, the inverse of getItemData for
                    // row 1; for example TiSo2a2 lands in cell 2 when the draw ordinals are
                    // consecutive.
                    updateItemValue(drawLayout, index - BetType.TiSo0a0.ordinal(), item);
                    break;
                case TiSo2a0:
                case TiSo3a0:
                case TiSo4a0:
                case TiSo5a0:
                case TiSo6a0:
                case TiSo2a1:
                case TiSo3a1:
                case TiSo4a1:
                case TiSo5a1:
                case TiSo6a1:
                case TiSo3a2:
                case TiSo4a2:
                case TiSo5a2:
                case TiSo6a2:
                case TiSo4a3:
                case TiSo5a3:
                case TiSo1a0:
                case TiSo5a4:
                    // Home-win cell index is the ordinal minus TiSo1a0's ordinal.
                    updateItemValue(homeWinLayout, index - BetType.TiSo1a0.ordinal(), item);
                    break;
                case TiSo0a1:
                case TiSo0a2:
                case TiSo1a2:
                case TiSo0a3:
                case TiSo1a3:
                case TiSo2a3:
                case TiSo0a4:
                case TiSo1a4:
                case TiSo2a4:
                case TiSo3a4:
                case TiSo0a5:
                case TiSo1a5:
                case TiSo2a5:
                case TiSo3a5:
                case TiSo4a5:
                case TiSo0a6:
                case TiSo1a6:
                case TiSo2a6:
                    // Away-win cell index is the ordinal minus TiSo0a1's ordinal.
                    updateItemValue(awayWinLayout, index - BetType.TiSo0a1.ordinal(), item);
                    break;
                // Any other bet type is ignored, so an odds list may mix in entries for other
                // widgets.
                default:
                    break;
            }
        }
    }

    @Override
    public final String getTitle() {
        return "Tỉ số bóng";
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.tiso_widget_layout;
    }

    @Override
    protected final String getItemLabel(int section, int index) {
        switch (section) {
            case 0:
                return homeWinScores[index];
            case 1:
                return drawScores[index];
            case 2:
                return awayWinScores[index];
            default:
                // An unknown row index yields an empty label instead of throwing.
                return "";
        }
    }

    @Override
    protected final Counter getItemData(int section, int index) {
        // For an unknown row the limit stays 0.
        int limit = 0;
        switch (section) {
            case 0:
                // The cell's bet is identified by base ordinal plus cell index; for example
                // home-win cell 2 gets ordinal TiSo1a0 plus 2, with a fixed first value of 1.0f.
                limit = BetType.TiSo1a0.ordinal() + index;
                break;
            case 1:
                limit = BetType.TiSo0a0.ordinal() + index;
                break;
            case 2:
                limit = BetType.TiSo0a1.ordinal() + index;
                break;
        }

        return new Counter(1.0f, limit);
    }

    @Override
    protected final KeoItemWidget getItemView(int section, int index) {
        switch (section) {
            case 0:
                // getChildAt returns null for an index outside the row, so callers must allow for
                // null.
                return (KeoItemWidget) homeWinLayout.getChildAt(index);
            case 1:
                return (KeoItemWidget) drawLayout.getChildAt(index);
            case 2:
                return (KeoItemWidget) awayWinLayout.getChildAt(index);
            default:
                return null;
        }
    }

    /**
     * Runs hideUnitOdds on all three rows, as defined by the base widget.
     */
    public final void clearAllLayouts() {
        hideUnitOdds(homeWinLayout);
        hideUnitOdds(drawLayout);
        hideUnitOdds(awayWinLayout);
    }
}

package archer.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * Grid of radio buttons, one per cell of a bet table, of which at most one is checked. Each row
 * of the table is a horizontal row of buttons labelled with the cell's amount.
 */
public class MyRadioGroupLayout extends LinearLayout {

    public interface OnSelectionChangedListener {
        void onSelectionChanged(int row, int col, boolean selected);
    }

    private RadioButton[][] buttons = new RadioButton[0][0];
    private OnSelectionChangedListener listener;
    private boolean updating;

    public MyRadioGroupLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MyRadioGroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setRbcheckedListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds the buttons from the table; nothing is checked afterwards.
     */
    public void setValues(int[][] values) {
        removeAllViews();
        buttons = new RadioButton[values.length][];
        for (int row = 0; row < values.length; row++) {
            LinearLayout line = new LinearLayout(getContext());
            line.setOrientation(HORIZONTAL);
            buttons[row] = new RadioButton[values[row].length];
            for (int col = 0; col < values[row].length; col++) {
                RadioButton button = new RadioButton(getContext());
                button.setText(String.format("%,d", values[row][col]));
                button.setOnCheckedChangeListener(new CellListener(row, col));
                buttons[row][col] = button;
                line.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(line);
        }
    }

    public void setSelectedItem(int row, int col) {
        buttons[row][col].setChecked(true);
    }

    private final class CellListener implements CompoundButton.OnCheckedChangeListener {
        private final int row;
        private final int col;

        CellListener(int row, int col) {
            this.row = row;
            this.col = col;
        }

        @Override
        public void onCheckedChanged(CompoundButton button, boolean checked) {
            // Checking one cell clears the others, so the group behaves like one radio group
            // across rows.
            if (checked && !updating) {
                updating = true;
                for (RadioButton[] line : buttons) {
                    for (RadioButton other : line) {
                        if (other != button) {
                            other.setChecked(false);
                        }
                    }
                }
                updating = false;
            }
            if (listener != null) {
                listener.onSelectionChanged(row, col, checked);
            }
        }
    }
}

/*
 * Supplies a grid of toggle buttons for picking bet numbers, with the size and selection cap set
 * by the bet type. The constructor picks the cell count and cap, allocates one selected flag per
 * cell and clears the activity's static selectedNumbers. getView labels each cell with its number,
 * restores its checked state and attaches a SelectorClickListener that holds this adapter and the
 * cell index.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ToggleButton;

import com.brinelor.gamefun.choibaionline.R;

public final class NumberGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    boolean[] selected;
    private int itemCount;
    int maxSelect;
    Context context;
    /**
     * Format string with one %d slot for a number.
     */
    String maxMessageFormat = "Ba\u0323n chi\u0309 co\u0301 th\u00ea\u0309 cho\u0323n t\u00f4\u0301i \u0111a %d s\u00f4\u0301";
    private LodeType type;

    public NumberGridAdapter(BetLodeActivity activity, LodeType lodeType) {
        this.context = activity;
        this.type = lodeType;
        // Number of selectable cells in the grid
        switch (this.type) {
            case Lo:
            case Xien2:
            case Xien3:
            case Xien4:
            case De: {
                // Two-digit types show 100 cells, numbered 00 to 99.
                this.itemCount = 100;
                break;
            }
            case DeDau:
            case DeCuoi: {
                // Single-digit types show 10 cells, numbered 0 to 9.
                this.itemCount = 10;
                break;
            }
            default: {
                this.itemCount = 10;
            }
        }
        // Maximum number of cells that may be selected at once
        switch (this.type) {
            case Lo:
            case De: {
                // For these types the cap equals the cell count, so any number of cells may be
                // picked.
                this.maxSelect = 100;
                break;
            }
            case Xien2: {
                // Each Xien type caps the selection at the number in its name: 2, 3 or 4.
                this.maxSelect = 2;
                break;
            }
            case Xien3: {
                this.maxSelect = 3;
                break;
            }
            case Xien4: {
                this.maxSelect = 4;
                break;
            }
            case DeDau:
            case DeCuoi: {
                this.maxSelect = 10;
                break;
            }
            default: {
                this.maxSelect = 10;
            }
        }
        // Holds one flag per cell. getView reads selected[n], so every position must stay below
        // itemCount.
        this.selected = new boolean[this.itemCount];
        // Clears the static shared selection, so a new adapter starts empty and picks made under
        // an earlier bet type do not carry over.
        BetLodeActivity.selectedNumbers.clear();
        this.inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
    }

    @Override
    public final int getCount() {
        return this.itemCount;
    }

    @Override
    public final Object getItem(int n) {
        return n;
    }

    @Override
    public final long getItemId(int n) {
        return n;
    }

    @Override
    public final View getView(int n, View view, ViewGroup viewGroup) {
        View view2;
        ToggleHolder toggleHolder = new ToggleHolder();
        if (view == null) {
            view = this.inflater.inflate(R.layout.toggleview, null);
            toggleHolder.toggle = (ToggleButton) view;
            view.setTag(toggleHolder);
            view2 = view;
        } else {
            view2 = view;
            toggleHolder = (ToggleHolder) view.getTag();
        }
        // Two-digit types pad single digits with a leading zero, so 7 shows as "07". DeDau and
        // DeCuoi show plain "7", and numbers from 10 up print as they are.
        String string = n < 10 ? (this.type == LodeType.DeDau || this.type == LodeType.DeCuoi ? String.format("%d", n) : String.format("0%d", n)) : String.valueOf(n);
        toggleHolder.toggle.setText((CharSequence) string);
        toggleHolder.toggle.setTextOn((CharSequence) string);
        toggleHolder.toggle.setTextOff((CharSequence) string);
        // The checked state comes from selected, not from the recycled button. A reused button
        // therefore shows this cell's state, not its old cell's.
        toggleHolder.toggle.setChecked(this.selected[n]);
        // A new listener on every bind ties the button to position n. It replaces the listener
        // left from the cell the view showed before.
        toggleHolder.toggle.setOnClickListener(new SelectorClickListener(this, n));
        return view2;
    }

    static final class ToggleHolder {
        ToggleButton toggle;

        ToggleHolder() {
        }
    }
}

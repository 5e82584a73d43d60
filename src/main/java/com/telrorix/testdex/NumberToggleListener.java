package com.telrorix.testdex;

import android.view.View;
import android.widget.ToggleButton;

/**
 * Toggles one grid cell: adds or removes its number in BetLodeActivity.selectedNumbers, refusing
 * picks beyond the grid's maxSelect, then refreshes the status line.
 */
final class NumberToggleListener implements View.OnClickListener {
    final NumberGridAdapter adapter;
    private final int position;

    NumberToggleListener(NumberGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ToggleButton toggle = (ToggleButton) view;
        String number = toggle.getTextOn().toString();
        if (this.adapter.selected[this.position]) {
            this.adapter.selected[this.position] = false;
            BetLodeActivity.selectedNumbers.remove(number);
        } else if (BetLodeActivity.selectedNumbers.size() >= this.adapter.maxSelect) {
            toggle.setChecked(false);
            Toaster.showToast(this.adapter.context, String.format(this.adapter.maxMessageFormat, this.adapter.maxSelect));
            return;
        } else {
            this.adapter.selected[this.position] = true;
            BetLodeActivity.selectedNumbers.add(number);
        }
        toggle.setChecked(this.adapter.selected[this.position]);
        BetLodeActivity.updateStatus();
    }
}

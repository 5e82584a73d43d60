/*
 * Handles a toggle in the number grid by keeping BetLodeActivity.selectedNumbers and the adapter's
 * selected flags in step with the button's checked state, and refreshes the status after each
 * change.
 */
package com.telrorix.testdex;

import android.view.View;
import android.widget.ToggleButton;

final class SelectorClickListener implements View.OnClickListener {
    final NumberGridAdapter owner;
    private final int index;

    SelectorClickListener(NumberGridAdapter adapter, int position) {
        this.owner = adapter;
        this.index = position;
    }

    @Override
    public final void onClick(View view) {
        ToggleButton button;
        if((button = (ToggleButton)view).isChecked()) {
            // At the maxSelect limit the check is undone and a toast formatted with the limit is
            // shown, so the list cannot grow past maxSelect.
            if(BetLodeActivity.selectedNumbers.size() < this.owner.maxSelect) {
                BetLodeActivity.selectedNumbers.add(button.getText().toString());
                this.owner.selected[this.index] = true;
                BetLodeActivity.updateStatus();
            } else {
                button.setChecked(false);
                this.owner.selected[this.index] = false;
                Toaster.showToast((BaseActivity)this.owner.context, String.format(this.owner.maxMessageFormat, new Object[]{Integer.valueOf(this.owner.maxSelect)}));
            }
        } else if(BetLodeActivity.selectedNumbers.contains(button.getText())) {
            BetLodeActivity.selectedNumbers.remove(button.getText());
            this.owner.selected[this.index] = false;
            BetLodeActivity.updateStatus();
        }

    }
}

/*
 * Forwards a tab click to showFragment with the button given at construction, whose id picks the
 * tab. The clicked view argument is ignored.
 */
package com.telrorix.testdex;

import android.view.View;
import android.widget.Button;

final class DropWordTabClickListener implements View.OnClickListener {
    private final Button button;
    final DropWordEventActivity activity;

    DropWordTabClickListener(DropWordEventActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    public final void onClick(View view) {
        this.activity.showFragment(this.button);
    }
}

package com.telrorix.testdex;

import com.brinelor.gamefun.choibaionline.R;

/**
 * Opens or closes the header's quick menu drawer, as a tap on its right panel does. Needs a
 * screen whose header setupHeader has inflated.
 */
final class QuickMenuAction implements Runnable {
    final BaseActivity activity;

    QuickMenuAction(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.onClick(activity.findViewById(R.id.panelIconRight));
    }
}

/*
 * Toggles the "setguide" preference (read as true when unset) and saves it with commit. It then
 * updates toggle 2 of the dialog and passes the new value to the dialog's listener.
 */
package com.telrorix.testdex;

import android.view.View;

final class SetGuideClickListener implements View.OnClickListener {
    final ConfigDialog dialog;

    SetGuideClickListener(ConfigDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        boolean oldChecked = dialog.prefs.getBoolean("setguide", true);
        dialog.prefs.edit().putBoolean("setguide", !oldChecked).commit();
        ConfigDialog.updateToggleState(dialog, !oldChecked, 2);
        dialog.listener.onVisibleChanged(!oldChecked);
    }
}

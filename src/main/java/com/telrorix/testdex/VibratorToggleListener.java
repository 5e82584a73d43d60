/*
 * Click handler that flips the "setvibrator" preference, reading true when it is unset, saves the
 * new value with a synchronous commit, then passes it and index 1 to
 * ConfigDialog.updateToggleState.
 */
package com.telrorix.testdex;

import android.view.View;

final class VibratorToggleListener implements View.OnClickListener {
    final ConfigDialog owner;

    VibratorToggleListener(ConfigDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        boolean vb = this.owner.prefs.getBoolean("setvibrator", true);
        this.owner.prefs.edit().putBoolean("setvibrator", !vb).commit();
        ConfigDialog.updateToggleState(this.owner, !vb, 1);
    }
}

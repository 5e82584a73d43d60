/*
 * Click handler that flips the stored sound preference (absent counts as on), commits it, then
 * updates the dialog's toggle and tells its listener the new value.
 */
package com.telrorix.testdex;

import android.view.View;

final class SoundToggleListener implements View.OnClickListener {
    final ConfigDialog owner;

    SoundToggleListener(ConfigDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        boolean enabled = this.owner.prefs.getBoolean("setsound", true);
        this.owner.prefs.edit().putBoolean("setsound", !enabled).commit();
        ConfigDialog.updateToggleState(this.owner, !enabled, 0);
        this.owner.listener.onEnabledChanged(!enabled);
    }
}

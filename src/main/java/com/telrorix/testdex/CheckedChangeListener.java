/*
 * Keeps the static show-on-launch flag opposite to a checkbox, so checking the box turns launch
 * display off for every EventDialog.
 */
package com.telrorix.testdex;

import android.widget.CompoundButton;

final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener 
{
    final EventDialog dialog;

    CheckedChangeListener(EventDialog eventDialog) {
        dialog = eventDialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean check) {
        EventDialog.showOnLaunch = !check;
    }
}

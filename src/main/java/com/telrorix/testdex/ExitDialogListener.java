/*
 * On the confirm choice of the exit dialog, runs an ExitAction on the host activity's UI thread;
 * every other choice is ignored.
 */
package com.telrorix.testdex;

final class ExitDialogListener implements DialogHelper.ResultListener {
    final HostActivity owner;
    
    ExitDialogListener(HostActivity owner) {
        this.owner = owner;
    }
    
	@Override
	public final void onSelected(int actionIndex) {
		if(actionIndex == DialogHelper.TYPE_CONFIRM) {
			owner.runOnUiThread(new ExitAction(this));
		}
	}
}

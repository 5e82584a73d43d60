/*
 * Reacts to a dialog result by calling HostActivity.superBackPressed on the owner, and only when
 * the selection equals DialogHelper.TYPE_CONFIRM.
 */
package com.telrorix.testdex;

final class OwnerCallback implements DialogHelper.ResultListener {
	final HostActivity owner;
	
	OwnerCallback(HostActivity ha) {
		owner = ha;
	}
	
	@Override
	public final void onSelected(int arg4) {
		if (arg4 == DialogHelper.TYPE_CONFIRM) {
			HostActivity.superBackPressed(owner);
		}
		return;
	}

}

/*
 * When run, builds a ChangeUserInfoDialog on the settings fragment's activity with the three
 * stored flags, keeps it in the fragment's dialog field and shows it.
 */
package com.telrorix.testdex;

final class ShowDialogTask implements Runnable {
	final HomeActivity host;
	
	ShowDialogTask(HomeActivity activity, boolean flag1, boolean flag2, boolean flag3) {
		host = activity;
		this.flag1 = flag1;
		this.flag2 = flag2;
		this.flag3 = flag3;
	}
	
	public final void run() {
		SettingsFragment settings = (SettingsFragment)host.configFragment;
		settings.dialog = new ChangeUserInfoDialog(settings.getActivity(), flag1, flag2, flag3);
		settings.dialog.show();
	}
	
	private final boolean flag1;
	private final boolean flag2;
	private final boolean flag3;
}

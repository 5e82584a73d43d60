/*
 * Turns the GameActionListener callbacks into screen changes for the login flow. Two callbacks
 * clear the loading indicator and show a dialog: one says registration failed because this device
 * reached its sign-up limit, the other reports a network error and asks whether to set the
 * connection up again. The other two callbacks start HomeActivity or a game activity.
 */
package com.telrorix.testdex;

import android.content.Intent;

import com.brinelor.gamefun.choibaionline.R;

public abstract class AuthBaseActivity extends FacebookBaseActivity implements GameActionListener {

	/**
	 * Set by InfoDialogRunnable once its dialog is showing; the confirm dialog opened by onFinish
	 * is not stored here.
	 */
	public InputDialog activeDialog;
	
	@Override
	public final void onReady() {
		hideLoading();
		getResources();
		String errorMsg = "Đăng ký không thành công. Số lượng đăng kí trên cùng 1 máy đã vượt quá giới hạn.";
		// The dialog is built by a runnable posted to the UI thread, which also records it in
		// activeDialog.
		this.runOnUiThread(new InfoDialogRunnable(this, errorMsg));
	}

	@Override
	public final void onFinish() {
		hideLoading();
		getResources();
		InputDialog dialog;
		String confirmMsg = "Có lỗi kết nối mạng. Bạn có muốn thiết lập lại kết nối?";
		(dialog = new InputDialog(this, R.layout.dlg_confirm, DialogHelper.ButtonType.Confirm, confirmMsg)).show();
		// Attached after show(); a confirm press goes to a WirelessSettingsListener bound to this
		// activity.
		dialog.callback = new WirelessSettingsListener(this);
	}

	@Override
	public void onToggle(boolean getDailyBonus, byte bonusType) {

		// Clears GameSocketClient.debugEnabled, then passes both arguments to HomeActivity as
		// intent extras under the keys shown.
		GameSocketClient.debugEnabled = false;
		
		Intent homeIntent = new Intent(this, HomeActivity.class);
		homeIntent.putExtra("getDailyBonus", getDailyBonus);
		homeIntent.putExtra("bonusType", bonusType);
		
        startActivity(homeIntent);
		
	}

	@Override
	public void onRefresh() {
		hideLoading();
		
		// The game screen to open is chosen from the three codes the socket client holds at this
		// moment.
		Class<?> activityClass = GameUtils.getGameActivityClass(
				GameSocketClient.getInstance().getFirstCode(),
				GameSocketClient.getInstance().getSecondCode(),
				GameSocketClient.getInstance().getThirdCode());
        Intent startIntent = new Intent(this, activityClass);
        startActivity(startIntent);
	}

	
}

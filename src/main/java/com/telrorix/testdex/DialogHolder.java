package com.telrorix.testdex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.ArrayList;

/**
 * Avatar picker, opened after registration and from the profile photo. It lists the player's
 * avatars, and a tap opens the item dialog whose confirm chooses the avatar.
 */
public class DialogHolder extends BaseActivity implements TeamListCallback,
		AdapterView.OnItemClickListener {

	public static final String EXTRA_FROM_LOGIN = "fromLogin";

	/**
	 * The registration-completion dialog, when one is open; updates from the server go to it.
	 */
	Loadable dialog;
	private boolean fromLogin = false;
	GridView listView;
	private ItemDialog itemDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_avatar);
		fromLogin = getIntent().getBooleanExtra(EXTRA_FROM_LOGIN, false);
		listView = (GridView) findViewById(R.id.gv_avatar);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected final void onFirstResume() {
		postRunnable(new AvatarOpenTask(this));
	}

	@Override
	protected final ServerMessageHandler createTracker() {
		return new LobbyResponseHandler(this);
	}

	/**
	 * After registration the picker leads on to the home screen; from the profile it closes.
	 */
	@Override
	protected Class<?> getNextActivityClass() {
		return fromLogin ? HomeActivity.class : null;
	}

	@Override
	public final void setItems(ArrayList items) {
		hideLoading();
		runOnUiThread(new AccountCheckTask(this, items));
	}

	/**
	 * The server confirms the chosen avatar.
	 */
	@Override
	public final void clearItems() {
		hideLoading();
		runOnUiThread(new AvatarChosenTask());
	}

	@Override
	public final void sendCommand(byte cmd) {
		runOnUiThread(new DialogCallbackRunnable(this, cmd));
	}

	@Override
	public final void sendCommandWithArg(byte cmd, int value) {
		runOnUiThread(new ShowIfShowingRunnable(this, cmd, value));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		itemDialog = new ItemDialog(this, (TimedMatch) parent.getItemAtPosition(position), true, ShopItemType.Avatar);
		itemDialog.show();
	}

	@Override
	protected void onStop() {
		if (itemDialog != null && itemDialog.isShowing()) {
			itemDialog.dismiss();
		}
		super.onStop();
	}

	final class AvatarChosenTask implements Runnable {
		@Override
		public final void run() {
			showMessage(getString(R.string.msg_change_avatar_successful));
			if (fromLogin) {
				startActivity(new Intent(getIntent()).setClass(DialogHolder.this, HomeActivity.class));
			}
			finish();
		}
	}
}

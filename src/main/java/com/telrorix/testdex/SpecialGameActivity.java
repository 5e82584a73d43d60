/*
 * Room-type screen that sets its header from the first code reported by the socket client and
 * reads an optional kick reason from the launching intent. Button clicks record selectedRoomType
 * and then either post a JoinRoomTask or open a centered money popup for random rooms. On first
 * resume it requests data with command 73, or shows one message for the recorded kick reason and
 * clears it. Two dialog slots are checked in isDialogShowing and dismissed on stop and destroy.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brinelor.gamefun.choibaionline.R;

public class SpecialGameActivity extends RoomActivity implements
		FacebookActionListener {

	private String roomTypeExtraKey = "roomtype";
	private ViewGroup rootView;
	private KickReason kickReason = null;
	/**
	 * Set before any JoinRoomTask is posted and read later when that task runs. onPostOnWall also
	 * reads it.
	 */
	RoomType selectedRoomType;

	DialogHelper primaryDialog = null;
	DialogHelper secondaryDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.roomtypes_screen);

		// Get root view
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = (ViewGroup) inflater.inflate(R.layout.roomtypes_screen,
				null);

		getResources();
		String roomLabel = "Ph\u00f2ng";

		byte mainCode = GameSocketClient.getInstance().getFirstCode();
		String mainLabel = GameUtils.getGameTextName(this, mainCode);
		setupHeader(roomLabel + " " + mainLabel, true);

		// Read kick reason
		Bundle extras = getIntent().getExtras();
		// The extra is parsed from its string form as a KickReason ordinal. A non-numeric value
		// throws NumberFormatException, and an out-of-range number throws
		// ArrayIndexOutOfBoundsException.
		if (extras != null) {
			Object obj = extras.get(BaseGameActivity.LEAVE_GAME_REASON);
			if (obj != null) {
				kickReason = KickReason.values()[Integer.parseInt(obj
						.toString())];
			}
		}

		dismissDialogs();
		byte code = GameSocketClient.getInstance().getFirstCode();
		Button binhDanBtn = (Button) findViewById(R.id.btn_roombinhdan);
		Button soloBtn = (Button) findViewById(R.id.btn_roomsolo);
		// For first codes 19 and 20 only, the two room buttons get other backgrounds.
		if (code == 19 || code == 20) {
			binhDanBtn.setBackgroundResource(R.drawable.button_bg_roomcocham);
			soloBtn.setBackgroundResource(R.drawable.button_bg_roomcochop);
		}
	}

	public void clickEnterRoom(View clickView) {

		switch (clickView.getId()) {
		case R.id.btn_roombinhdan:
			// The type is assigned before posting, because JoinRoomTask reads it from this
			// activity when it runs.
			selectedRoomType = RoomType.BINH_DAN;
			postRunnable(new JoinRoomTask(this));
			break;
		case R.id.btn_roomsolo:
			selectedRoomType = RoomType.SOLO;
			postRunnable(new JoinRoomTask(this));
			break;
		case R.id.btn_roomvip:
			selectedRoomType = RoomType.VIP;
			postRunnable(new JoinRoomTask(this));
			break;
		case R.id.btn_randomroom:
			selectedRoomType = RoomType.RANDOM;
			ChooseMoneyPopup popup = new ChooseMoneyPopup(this);
			popup.selectListener = new RandomRoomListener(this);
			// The popup's top-left corner is half the screen size minus half the content size on
			// each axis. For example, a width of 1280 and a content width of 400 give x = 440.
			popup.showAtLocation(
					rootView,
					Gravity.NO_GRAVITY,
					GameUtils.getScreenSize(popup.context)[0] / 2
							- (popup.contentWidth / 2),
					(GameUtils.getScreenSize(popup.context)[1] / 2)
							- (popup.contentHeight / 2));
			break;
		default:
			break;
		}
	}

	@Override
	protected final ServerMessageHandler createTracker() {
		return new TableResponseHandler(this);
	}

	@Override
	public void onBackPressed() {
		// Back does not finish the activity here; it posts SendNullCommandTask instead.
		postRunnable(new SendNullCommandTask(this));
	}

	@Override
	protected final void onFirstResume() {
		// With no kick reason, a command-73 packet with no payload is sent. Each kick branch
		// clears kickReason first, so its message shows only once.
		if (kickReason == null) {
			GameSocketClient.getInstance().sendRequest(
					PacketFactory.create(null, 73));
		} else if (kickReason == KickReason.RUN_OUT_OF_CASH_KICK) {
			kickReason = null;
			getResources();
			// The bonus shown is AppConstants.fbIvfBonus times 20, formatted through %s.
			String content = String
					.format("B\u1ea1n kh\u00f4ng c\u00f2n \u0111\u1ee7 ti\u1ec1n \u0111\u1ec3 ch\u01a1i ti\u1ebfp. B\u1ea1n c\u00f3 mu\u1ed1n n\u1ea1p ti\u1ec1n kh\u00f4ng? B\u1ea1n c\u00f3 th\u1ec3 gi\u1edbi thi\u1ec7u b\u1ea1n qua facebook v\u00e0 nh\u1eadn %s$/20 l\u1eddi m\u1eddi",
							AppConstants.fbIvfBonus * 20);
			showConfirmDialog(content);
		} else if (kickReason == KickReason.TIME_OUT_KICK) {
			kickReason = null;
			getResources();
			secondaryDialog = new InputDialog(this, R.layout.dlg_confirm,
					DialogHelper.ButtonType.Information,
					"B\u1ea1n b\u1ecb \u0111u\u1ed5i do h\u1ebft th\u1eddi gian ch\u1edd.");
			secondaryDialog.show();
		} else if (kickReason == KickReason.UNREADY_TIMEOUT) {
			kickReason = null;
			getResources();
			secondaryDialog = new InputDialog(this, R.layout.dlg_confirm,
					DialogHelper.ButtonType.Information,
					"B\u1ea1n b\u1ecb \u0111u\u1ed5i do h\u1ebft th\u1eddi gian ch\u1edd m\u00e0 kh\u00f4ng s\u1eb5n s\u00e0ng.");
			secondaryDialog.show();
		}
	}

	/**
	 * Check if there is an opened dialog
	 * 
	 * @return true if a dialog is showing, and false otherwise
	 */
	@Override
	protected boolean isDialogShowing() {
		// True if either local dialog is showing; otherwise the superclass decides.
		if (primaryDialog != null && primaryDialog.isShowing()) {
			return true;
		}
		if (secondaryDialog != null && secondaryDialog.isShowing()) {
			return true;
		}
		return super.isDialogShowing();
	}

	@Override
	public Class<?> getNextActivityClass() {
		return HomeActivity.class;
	}

	@Override
	protected void onStop() {
		showFriendsLabel();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		showFriendsLabel();
		super.onDestroy();
	}

	/**
	 * Dismisses whichever of the two dialogs exists and is showing; it is called from both onStop
	 * and onDestroy.
	 */
	private void showFriendsLabel() {
		// Dismiss opened dialogs
		if (primaryDialog != null && primaryDialog.isShowing()) {
			primaryDialog.dismiss();
		}
		if (secondaryDialog != null && secondaryDialog.isShowing()) {
			secondaryDialog.dismiss();
		}
	}

	@Override
	public void onPostOnWall() {
		final Intent intent = new Intent(this, RoomOwner.class);
		// The room type goes as its ordinal under "roomtype", so selectedRoomType must be non-null
		// here.
		intent.putExtra(roomTypeExtraKey, selectedRoomType.ordinal());

		startActivity(intent);
	}

	@Override
	public void onLikeFanPage() {
		final Intent intent = new Intent(this, TableListActivity.class);
		startActivity(intent);

	}
}

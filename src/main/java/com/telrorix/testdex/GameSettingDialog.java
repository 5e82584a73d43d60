/*
 * Dialog that edits a GameTable3 setting in place: initViews copies its bet limit, name and table
 * size into the fields, and onConfirm parses them back into the same object. The player-count
 * choice is hidden for solo rooms, and the five- and six-player buttons are made visible for
 * six-seat tables.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brinelor.gamefun.choibaionline.R;

public final class GameSettingDialog extends DialogHelper {

    private EditText passwordField;
    private EditText betField;
    private RadioGroup playerGroup;
	private GameTable3 setting;

	public GameSettingDialog(Context host, ButtonType type, GameTable3 gameSetting) {
		super(host, R.layout.dlg_gamesetting, type);
		setting = gameSetting;
	}

	@Override
	protected final void initViews() {
		super.initViews();
		passwordField = (EditText) findViewById(R.id.txtPassword);
		betField = (EditText) findViewById(R.id.txtBetMoney);
		// The room type comes from the socket client's current second code, read each time the
		// views are built.
		RoomType rt = RoomTypeMapper.typeForLevel(GameSocketClient.getInstance().getSecondCode());
        playerGroup = (RadioGroup) findViewById(R.id.radio_container);
        if (rt == RoomType.SOLO) {
            playerGroup.setVisibility(View.GONE);
            findViewById(R.id.txtNumberOfPlayer).setVisibility(View.GONE);
        } else {
			if (setting.tableType == TableConfig2.TableSize.TABLE6) {
				((RadioButton)findViewById(R.id.radiobt_5player)).setVisibility(View.VISIBLE);
				((RadioButton)findViewById(R.id.radiobt_6player)).setVisibility(View.VISIBLE);
			}
		}
		if (setting != null) {
			betField.setText(String.valueOf(setting.limit));
			if (setting.name != null)
				passwordField.setText(setting.name);
			int playerCount = setting.tableSize;
            // the first radio button stands for two players
			((RadioButton) playerGroup.getChildAt(playerCount - 2)).setChecked(true);
		}
	}

	@Override
	public final void setupWindow() {
		super.setupWindow();
		// Example: a 1280 by 720 screen gives a 768 by 576 window.
		int width = (int) (GameUtils.getScreenSize(context)[0] * 0.6);
		int height = (int) (GameUtils.getScreenSize(context)[1] * 0.8);
		getWindow().setLayout(width, height);
	}

    @Override
	public final void onConfirm() {
        String name = passwordField.getText().toString();
        // The name is stored before the bet is validated, so it stays changed even when the bet is
        // rejected.
        setting.name = name == null ? null: name;
        int minValue = -1;
        try {
        	minValue = Integer.parseInt(betField.getText().toString());
		} catch (NumberFormatException e) {}
        // Blank or non-numeric input leaves minValue at -1, which fails this check just like a
        // negative bet; the dialog then shows a toast and keeps the old limit.
        if (minValue < 0) {
			Context context = getContext();
			context.getResources();
			Toaster.showToast(context, "Số tiền cược không hợp lệ!");
			return;
		}
        // The previous limit is kept in index before the new one replaces it.
        setting.index = setting.limit;
        setting.limit = minValue;
		int playerCount = -1;
		switch (playerGroup.getCheckedRadioButtonId()) {
		case R.id.radiobt_2player:
			playerCount = 2;
			break;
			
		case R.id.radiobt_3player:
			playerCount = 3;
			break;
			
		case R.id.radiobt_4player:
			playerCount = 4;
			break;

		case R.id.radiobt_5player:
			playerCount = 5;
			break;

		case R.id.radiobt_6player:
			playerCount = 6;
			break;

		// No checked button, or an unknown id, falls back to four players.
		default:
			playerCount = 4;
			break;
		}
		setting.tableSize = (byte) playerCount;
    }
}

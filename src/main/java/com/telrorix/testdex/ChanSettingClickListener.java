/*
 * Handles every button of the Chan table settings dialog. The three group buttons act as tabs:
 * each shows one of three panels and marks the pressed button as selected. OK copies the form into
 * dialog.tableConfig, then notifies dialog.callback with TYPE_CONFIRM and dismisses. Outside SOLO
 * mode it copies the password, bet and player count; in every mode it copies the four spinner
 * positions and two checkbox states. Cancel dismisses without writing anything.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;

import archer.client.widget.ChanCuocGa;
import archer.client.widget.ChanUType;

import com.brinelor.gamefun.choibaionline.R;

final class ChanSettingClickListener implements View.OnClickListener {

	final ChanTableConfigDialog dialog;

	ChanSettingClickListener(ChanTableConfigDialog chanTableConfigDialog) {
		dialog = chanTableConfigDialog;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_group1:
				dialog.gameSettingView.setVisibility(View.VISIBLE);
				dialog.chanTab2View.setVisibility(View.GONE);
				dialog.chanTab3View.setVisibility(View.GONE);
				v.setBackgroundResource(R.drawable.btn_chantab_selected);
				dialog.findViewById(R.id.btn_group2).setBackgroundResource(R.drawable.btn_chantab_normal);
				dialog.findViewById(R.id.btn_group3).setBackgroundResource(R.drawable.btn_chantab_normal);
				break;
			case R.id.btn_group2:
				dialog.gameSettingView.setVisibility(View.GONE);
				dialog.chanTab2View.setVisibility(View.VISIBLE);
				dialog.chanTab3View.setVisibility(View.GONE);
				v.setBackgroundResource(R.drawable.btn_chantab_selected);
				// In SOLO mode btn_group1 keeps whatever background it had, because only non-SOLO
				// tables reset it to normal here.
				if (dialog.tableMode != RoomType.SOLO) {
					dialog.findViewById(R.id.btn_group1).setBackgroundResource(R.drawable.btn_chantab_normal);
				}
				dialog.findViewById(R.id.btn_group3).setBackgroundResource(R.drawable.btn_chantab_normal);
				break;
			case R.id.btn_group3:
				dialog.gameSettingView.setVisibility(View.GONE);
				dialog.chanTab2View.setVisibility(View.GONE);
				dialog.chanTab3View.setVisibility(View.VISIBLE);
				v.setBackgroundResource(R.drawable.btn_chantab_selected);
				if (dialog.tableMode != RoomType.SOLO) {
					dialog.findViewById(R.id.btn_group1).setBackgroundResource(R.drawable.btn_chantab_normal);
				}
				dialog.findViewById(R.id.btn_group2).setBackgroundResource(R.drawable.btn_chantab_normal);
				break;
			case R.id.btn_chansetting_ok:
				RadioGroup playerCountButton;
				// SOLO tables skip the password, bet and player-count fields entirely, so
				// tableConfig keeps their earlier values.
				if (dialog.tableMode != RoomType.SOLO) {
					String password = dialog.passwordInput.getText().toString();

					if (password == null) {
						dialog.tableConfig.name = null;
					} else {
						dialog.tableConfig.name = password;
					}

					String betText = dialog.betMoneyInput.getText().toString();
					// -1 is also the parse-failure marker, so blank or non-numeric text fails the
					// same check as a typed negative number.
					int betAmount = -1;
					try {
						betAmount = Integer.parseInt(betText);
					} catch (NumberFormatException e) {
						betAmount = -1;
					}
					// An invalid or negative bet shows a toast and stops OK. Nothing further is
					// saved, the callback does not fire and the dialog stays open.
					if (betAmount < 0) {
						Context context = dialog.getContext();
						context.getResources();
						Toaster.showToast(context, "Số tiền cược không hợp lệ!");
						return;
					} else {
						// The old limit moves into index before the new bet is stored. For example,
						// 500 then 1000 leaves index 500 and limit 1000.
						dialog.tableConfig.index = dialog.tableConfig.limit;
						dialog.tableConfig.limit = betAmount;

						playerCountButton = dialog.playerCountGroup;
						// 4 is kept when no listed button is checked. For example,
						// getCheckedRadioButtonId returns -1 when nothing is checked, which
						// matches no case and leaves 4.
						int maxPlayers = 4;
						switch (playerCountButton.getCheckedRadioButtonId()) {
							case R.id.radiobt_3player:
								maxPlayers = 3;
								break;
							case R.id.radiobt_2player:
								maxPlayers = 2;
								break;
							case R.id.radiobt_4player:
								maxPlayers = 4;
								break;
							case R.id.radiobt_5player:
								maxPlayers = 5;
								break;
							case R.id.radiobt_6player:
								maxPlayers = 6;
								break;
						}
						// Every possible value, 2 through 6, fits in a byte, so the cast loses
						// nothing.
						dialog.tableConfig.tableSize = (byte) maxPlayers;
					}
				}

				// The stored values are zero-based spinner indices, not the displayed text.
				// Picking the third item stores 2.
				int position0 = ((ChanCuocGa) dialog.chanTab2View
						.findViewById(R.id.cuocga1)).spinner.
						getSelectedItemPosition();
				int position1 = ((ChanCuocGa) dialog.chanTab2View
						.findViewById(R.id.cuocga2)).spinner.
						getSelectedItemPosition();
				int position2 = ((ChanCuocGa) dialog.chanTab2View
						.findViewById(R.id.cuocga3)).spinner.
						getSelectedItemPosition();
				int position3 = ((ChanCuocGa) dialog.chanTab2View
						.findViewById(R.id.cuocga4)).spinner.
						getSelectedItemPosition();

				boolean uType1Enabled = ((ChanUType) dialog.chanTab3View
						.findViewById(R.id.chan_utype1)).checkBox.
						isChecked();
				boolean uType2Enabled = ((ChanUType) dialog.chanTab3View
						.findViewById(R.id.chan_utype2)).checkBox.
						isChecked();

				dialog.tableConfig.redScore = position0;
				dialog.tableConfig.blackScore = position1;
				dialog.tableConfig.turnCount = position2;
				dialog.tableConfig.moveCount = position3;
				dialog.tableConfig.gameOver = uType1Enabled;
				// The flag is the inverse of the second checkbox, so checking chan_utype2 stores
				// false.
				dialog.tableConfig.soundOn = !uType2Enabled;

				// The callback runs only after every field is written, so a listener reading
				// tableConfig sees the new values. A null callback just skips the notification.
				if (dialog.callback != null) {
					dialog.callback.onSelected(DialogHelper.TYPE_CONFIRM);
				}
				dialog.dismiss();
				break;
			// Cancel leaves tableConfig untouched, since writes happen only in the OK branch.
			case R.id.btn_chansetting_cancel:
				dialog.dismiss();
				break;
		}
	}
}

/*
 * Settings list offering five actions: rules, support mail, account setup, sound toggle and
 * vibration toggle. loadData fills items with each SettingsItem code, and createAdapter hands them
 * to SettingsListAdapter. handleItemClick maps the clicked id back to a SettingsItem and acts on
 * it. Toggles are stored in private shared preferences, and the clicked row's title and icon are
 * redrawn. Open dialogs are dismissed on stop and destroy.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.ArrayList;

public final class SettingsFragment extends BaseListFragment implements
		AdapterView.OnItemClickListener {
	private ChangePasswordDialog secondaryDialog;
	public ChangeUserInfoDialog dialog;

	/**
	 * Each code equals its ordinal (0 to 4). Both handleItemClick and updateItemView index
	 * values() with these numbers, so they must stay in step.
	 */
	public enum SettingsItem {
		HELP(0, "Lu\u1eadt ch\u01a1i"), SUPPORT(1,
				"G\u1eedi th\u01b0 g\u00f3p \u00fd"), UPDATE_PASSWORD(
				2, "Thi\u1ebft l\u1eadp t\u00e0i kho\u1ea3n"), SOUND(
				3, "B\u1eadt \u00e2m thanh"), VIBRATOR(
				4, "B\u1eadt rung");
		int code;
		public String label;

		private SettingsItem(int code, String label) {
			this.code = code;
			this.label = label;
		}
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new SettingsListAdapter(getActivity(),
				items);
	}

	@Override
	protected void loadData() {
		// Codes are added in declaration order, so list position n holds code n.
		items = new ArrayList<Integer>();
		for (SettingsItem item : SettingsItem.values()) {
			items.add(item.code);
		}
	}

	@Override
	public void handleItemClick(AdapterView<?> parent, int position, long id) {
		View view = parent.getChildAt(position);
		// The row id is used directly as an index into values(), so an id outside 0 to 4 throws
		// ArrayIndexOutOfBoundsException.
		SettingsItem item = SettingsItem.values()[(int) id];
		SharedPreferences prefs = getActivity().getSharedPreferences(
				"ArcherPrefsFile", Context.MODE_PRIVATE);
		switch (item) {
		case HELP:
			Intent intent = new Intent(getActivity(), GuideActivity.class);
			intent.putExtra("START_PAGE_URL_KEY", GuideActivity.getRulesUrl());
			startActivity(intent);
			break;
		case SUPPORT:
			FragmentActivity activity = getActivity();
			Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
			String emailTo = "support@game.example";
			smsIntent.setData(Uri.parse("mailto:" + Uri.encode(emailTo)));
			
			// If no installed activity resolves the mailto intent, the intent is replaced by a
			// chooser over a plain ACTION_SEND with the address as EXTRA_EMAIL.
			if (getActivity().getPackageManager().queryIntentActivities(smsIntent, 0).isEmpty()) {
				// no app handles mailto, fall back to a chooser for a plain send
				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.setType("message/rfc822");
				emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {emailTo});
				smsIntent = Intent.createChooser(emailIntent, (((BaseActivity)getActivity()).getString(R.string.context_menu_send_mail))); 
			}
			
			activity.startActivity(smsIntent);
			break;
		case UPDATE_PASSWORD:
			// A second request is skipped while the user-info dialog is already showing.
			if (dialog != null && dialog.isShowing()) {
				break;
			}
			View rootView = getView();
			SendRequestTask2 task = new SendRequestTask2(this);
			// The fragment's view must exist and its context must implement Host, or the cast
			// throws. The request is posted to the host, not sent here.
			Host host = (Host) rootView.getContext();
			if (host != null) {
				host.postRunnable(task);
			}
			break;
		case SOUND:
			// An absent key reads as true. For example, on the first tap true becomes false, false
			// is committed, and the row then shows the sound-on title with the sound-off icon.
			boolean newSoundSetting = !prefs.getBoolean("setsound", true);
			prefs.edit().putBoolean("setsound", newSoundSetting).commit();
			updateItemView(view, newSoundSetting, item.code);
			break;
		case VIBRATOR:
			boolean newVibratorSetting = !prefs.getBoolean("setvibrator", true);
			prefs.edit().putBoolean(
					"setvibrator", newVibratorSetting).commit();
			updateItemView(view, newVibratorSetting, item.code);
			break;
		}
	}

	private static void updateItemView(View view, boolean newState, int position) {
		int titleId = 0;
		int iconId = 0;
		// position is the item code, so this works only while codes equal ordinals. For other
		// items both ids stay 0.
		SettingsItem item = SettingsItem.values()[position];
		switch (item) {
		case SOUND:
			if (newState) {
				titleId = R.string.config_text_sound_off;
				iconId = R.drawable.help_sound_icon;
			} else {
				titleId = R.string.config_text_sound_on;
				iconId = R.drawable.help_sound_off_icon;
			}
			break;
		case VIBRATOR:
			if (newState) {
				titleId = R.string.config_text_vibration_off;
				iconId = R.drawable.help_vibration_icon;
			} else {
				titleId = R.string.config_text_vibration_on;
				iconId = R.drawable.help_vibration_off_icon;
			}
			break;
		}

		TextView titleText = (TextView) view.findViewById(R.id.tv_title);
		ImageView iconImageView = ((ImageView) view.findViewById(R.id.img_icon));

		titleText.setText(titleId);
		iconImageView.setImageResource(iconId);
	}

	@Override
	public void onDestroy() {
		// Both dialogs are dismissed before super.onDestroy, only if they exist and are showing.
		if (secondaryDialog != null && secondaryDialog.isShowing()) {
			secondaryDialog.dismiss();
		}
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onStop() {
		if (secondaryDialog != null && secondaryDialog.isShowing()) {
			secondaryDialog.dismiss();
		}
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onStop();
	}
}

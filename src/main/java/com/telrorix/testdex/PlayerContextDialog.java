/*
 * Abstract borderless dialog that shows one full-width button for each MenuAction in the
 * subclass's getActions list, in that list's order. onCreate inflates the base layout, fills its
 * root_container with the buttons and only then sets it as content. Each button gets a
 * DialogItemClickListener bound to this dialog and its action. The button labels come from
 * getActionOrdinals, a table built on first use that maps each action's ordinal to a fixed number,
 * which the switch then turns into a string resource.
 */
package com.telrorix.testdex;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brinelor.gamefun.choibaionline.R;

import java.util.List;

public abstract class PlayerContextDialog extends Dialog {

	/**
	 * The label table is filled by constant name, not by position, so reordering these constants
	 * keeps each button's label; a new constant needs a table entry and a switch case, or it shows
	 * the send-mail label.
	 */
	public enum MenuAction {
		SendMail,
		ViewDetail,
		Kick,
		InviteFromWaiting,
		InviteFriend,
		AddFriend,
		RemoveFriend,
		AddBot,
	}

	private Context context;
	private ViewGroup rootView;
	private ViewGroup buttonContainer;
	private LayoutInflater inflater;
	public ActionListener listener;

	public PlayerContextDialog(BaseActivity paramBaseActivity) {
		super(paramBaseActivity);
		context = ((Context) paramBaseActivity);
	}

	@Override
	protected void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
		// Must come before setContentView, which Android requires for window features; 1 is
		// Window.FEATURE_NO_TITLE, so the dialog has no title bar.
		requestWindowFeature(1);
		// Colour 0 is fully transparent, so the window itself draws no background.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		setCanceledOnTouchOutside(true);
		inflater = ((LayoutInflater) this.context.getSystemService("layout_inflater"));
		// Inflated without a parent, so its own layout params are not applied; they are set to
		// wrap content in both directions before setContentView.
		rootView = ((ViewGroup) inflater.inflate(R.layout.base_dialog, null));
		buttonContainer = ((ViewGroup) rootView.findViewById(R.id.root_container));
		addActionButtons();
		rootView.setLayoutParams(new android.view.ViewGroup.LayoutParams(-2, -2));
		setContentView(rootView);
	}

	private void addActionButtons()
	{
		for (MenuAction menuAction : getActions())
		{
			Button localButton = new Button(context);
			DialogItemClickListener localDialogItemClickListener = new DialogItemClickListener(this,menuAction);
			localButton.setOnClickListener(localDialogItemClickListener);
			// Each button fills the container's width and sits 5 pixels below the one before it.
			LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, -2);
			localLayoutParams.setMargins(0, 5, 0, 0);
			localButton.setLayoutParams(localLayoutParams);
			localButton.requestLayout();
			localButton.setBackgroundResource(R.drawable.btn_dialog_bg);
			int i = R.string.context_menu_send_mail;
			// The table maps each action to its ordinal plus one, e.g. Kick (ordinal 2) maps to 3
			// and gets the kick label; a missing entry stays 0 and falls to the send-mail label.
			switch (getActionOrdinals()[menuAction.ordinal()]) {
				default:
					i = R.string.context_menu_send_mail;
					break;
				case 1:
					i = R.string.context_menu_send_mail;
					break;
				case 2:
					i = R.string.context_menu_view_detail;
					break;
				case 4:
					i = R.string.context_menu_invite_from_waiting;
					break;
				case 5:
					i = R.string.context_menu_invite_friend;
					break;
				case 6:
					i = R.string.context_menu_add_friend;
					break;
				case 7:
					i = R.string.context_menu_remove_friend;
					break;
				case 3:
					i = R.string.context_menu_kick;
					break;
				case 8:
					i = R.string.context_menu_add_bot;
					break;
			}
			localButton.setText(i);
			buttonContainer.addView(localButton);
		}
	}

	public static interface ActionListener
	{
		public abstract void onAction(View paramDialogInterface, MenuAction menuAction);
	}

	protected abstract List<MenuAction> getActions();

	/**
	 * Built on first use and then shared by every instance.
	 */
	private static int[] actionOrdinals;

	static private int[] getActionOrdinals() {
		if (actionOrdinals != null) {
			return actionOrdinals;
		}
		int[] arrayOfInt = new int[PlayerContextDialog.MenuAction.values().length];
		try {
			arrayOfInt[PlayerContextDialog.MenuAction.AddBot.ordinal()] = 8;
		} catch (NoSuchFieldError localNoSuchFieldError1) {
		}
		try {
			arrayOfInt[PlayerContextDialog.MenuAction.AddFriend.ordinal()] = 6;
		} catch (NoSuchFieldError localNoSuchFieldError2) {
		}
		try {
			arrayOfInt[PlayerContextDialog.MenuAction.InviteFriend.ordinal()] = 5;
		} catch (NoSuchFieldError localNoSuchFieldError3) {
		}
		try {
			arrayOfInt[PlayerContextDialog.MenuAction.InviteFromWaiting.ordinal()] = 4;
		} catch (NoSuchFieldError localNoSuchFieldError4) {
		}
		try {
			arrayOfInt[PlayerContextDialog.MenuAction.Kick.ordinal()] = 3;
		} catch (NoSuchFieldError localNoSuchFieldError5) {
		}
		try {
			arrayOfInt[PlayerContextDialog.MenuAction.RemoveFriend.ordinal()] = 7;
		} catch (NoSuchFieldError localNoSuchFieldError6) {
		}
		try {
			arrayOfInt[PlayerContextDialog.MenuAction.SendMail.ordinal()] = 1;
		} catch (NoSuchFieldError localNoSuchFieldError7) {
		}
		try {
			arrayOfInt[PlayerContextDialog.MenuAction.ViewDetail.ordinal()] = 2;
		} catch (NoSuchFieldError localNoSuchFieldError8) {
		}
		actionOrdinals = arrayOfInt;
		return arrayOfInt;
	}
}

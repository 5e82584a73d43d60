/*
 * Builds the rewards menu as a list. loadData creates eight labelled entries with fixed indices 0
 * to 7 and keeps in items only the indices that the role and feature flags allow; createAdapter
 * shows them through a RewardListAdapter. Clicking a row maps its position through items to an
 * entry index and opens the matching dialog or activity. On creation, it may instead show an
 * install prompt, or report the first listed app found installed whose install was not yet
 * recorded. sendCommand and sendCommandWithArg forward to the banner dialog only while it is
 * showing.
 */
package com.telrorix.testdex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.brinelor.gamefun.choibaionline.R;

import java.util.ArrayList;
import java.util.List;

public final class ReferralMenuFragment extends BaseListFragment
	implements ValueWriter
{
	BaseAdapter adapter = null;
	Loadable dialog;
	InputDialog2 inputDialog = null;
	List<IndexedLabel> menuItems;

	@Override
	public final void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
		// When keepAlive is set and the install prompt is shown, the scan below is skipped.
		if ((GameSocketClient.getInstance().keepAlive) && (GameUtils.showInstallPrompt(getActivity(), null)))
			return;
		// Entries in gameNames may be plain package names or market links; a link is cut down to
		// its package name.
		for (int i = 0; i < AppConstants.gameNames.length; i++)
		{
			String str1 = AppConstants.gameNames[i];
			if (str1.contains("market://details?id="))
				str1 = str1.substring(20).split("&")[0].trim();
			if (GameUtils.isPackageInstalled(getActivity(), str1))
			{
				Context localContext = getActivity();
				String str2 = str1;
				if (str2.contains("market://details?id="))
					str2 = str2.substring(20).split("&")[0].trim();
				// Report the first installed app that has not been recorded yet
				if ((localContext.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE).getInt("install#" + InputValidator.normalizeName(str2), -1) == -1)
						&& (PrefsHelper.isWithin48Hours(getActivity(), str1)))
				{
					// At most one report is sent per onCreate, because the method returns after
					// the first match.
					PacketFactory2.sendPairAlt(str1, GameUtils.buildDeviceInfo(getActivity(), AppConstants.deviceSettingBits));
					return;
				}
			}
		}
	}

	@Override
	public final void handleItemClick(AdapterView<?> paramAdapterView, int paramInt, long paramLong)
	{
		// The position indexes items, and the stored Integer is then used as a list position in
		// menuItems; this works because loadData adds entry i at position i.
		switch (((IndexedLabel)menuItems.get(((Integer)items.get(paramInt)).intValue())).index)
		{
		case 0:
			// The dialog is kept in a field so that lifecycle methods and server callbacks can
			// reach it; a null result shows nothing.
			this.dialog = GameUtils.createBannerView(getActivity(), GameSocketClient.getInstance().getRole());
			if (this.dialog != null)
				((Dialog)this.dialog).show();
			break;
		case 1:
			startActivity(new Intent(getActivity(), DailyTaskActivity.class));
			return;
		case 2:
		{
			// When fbLikeEnabled is off, a dialog says the feature is not supported yet instead of
			// opening the share screen.
			if (AppConstants.fbLikeEnabled)
			{
				startActivity(new Intent(getActivity(), FacebookShareActivity.class));
				return;
			}
			FragmentActivity localFragmentActivity1 = getActivity();
			new InputDialog(localFragmentActivity1, R.layout.dlg_confirm, DialogHelper.ButtonType.Information,
					"Chức năng này chưa được hỗ trợ. Xin vui lòng quay lại sau!").show();
			return;
		}
		case 3:
			startActivity(new Intent(getActivity(), FacebookInviteActivity.class));
			return;
		case 4:
			startActivity(new Intent(getActivity(), FacebookSharePromotionActivity.class));
			return;
		case 5:
			startActivity(new Intent(getActivity(), LuckyBoxActivity.class));
			return;
		case 6:
		{
			FragmentActivity localFragmentActivity2 = getActivity();
			getResources();
			this.inputDialog = new InputDialog2(localFragmentActivity2, R.layout.dlg_text_input, DialogHelper.ButtonType.Confirm, 1, "Nhập nick giới thiệu");
			this.inputDialog.show();
			// The ChoiceListener sends the typed nick to the server once the dialog returns a
			// result.
			this.inputDialog.callback = new ChoiceListener(this);
			return;
		}
		case 7:
			try
			{
				// Request code 1; any exception while building or opening the link is swallowed,
				// so a failure does nothing visible.
				GameUtils.openUriForResult(getActivity(), GameUtils.buildShareLink(getActivity()), 1);
				return;
			}
			catch (Exception localException)
			{
				return;
			}
		default:
			break;
		}
	}

	@Override
	protected final BaseAdapter createAdapter()
	{
		// The adapter is cached, and onDestroy resets it to null so a later creation builds a
		// fresh one.
		if (this.adapter == null)
			this.adapter = new RewardListAdapter(getActivity(), items, this.menuItems);
		return this.adapter;
	}

	@Override
	protected final void loadData()
	{
		// items is rebuilt from scratch on each load.
		this.items = new ArrayList();
		List<IndexedLabel> localArrayList = new ArrayList();
		localArrayList.add(new IndexedLabel(0, String.format("Hoàn thiện đăng ký nhận ngay %s xu", new Object[] { Integer.toString(AppConstants.registerBonus) })));
		localArrayList.add(new IndexedLabel(1, "Nhiệm vụ hàng ngày"));
		localArrayList.add(new IndexedLabel(2, "Hoàn thiện đăng ký qua Facebook"));
		localArrayList.add(new IndexedLabel(3, "Mời bạn bè chơi StarCard qua Facebook"));
		localArrayList.add(new IndexedLabel(4, "Chia sẻ link tải StarCard với bạn bè"));
		localArrayList.add(new IndexedLabel(5, "Chiếc hộp may mắn"));
		localArrayList.add(new IndexedLabel(6, "Người giới thiệu nhận thưởng"));
		localArrayList.add(new IndexedLabel(7, "Bình chọn 5*, g+1 trên Playstore"));
		this.menuItems = localArrayList;
		for (IndexedLabel localIndexedLabel : this.menuItems)
		{
			// Entry 0 is hidden for role 0, entry 7 unless both keepAlive and rateAppEnabled are
			// true, and entry 1 unless dailyAchievementEnabled is true; for example, role 0 with
			// all flags on leaves indices 1 to 7.
			if (((localIndexedLabel.index == 0) && (GameSocketClient.getInstance().getRole() == 0)) || ((localIndexedLabel.index == 7) && ((!GameSocketClient.getInstance().keepAlive) || (!AppConstants.rateAppEnabled))) || ((localIndexedLabel.index == 1) && (!AppConstants.dailyAchievementEnabled)))
				continue;
			this.items.add(Integer.valueOf(localIndexedLabel.index));
		}
	}

	@Override
	public final void onDestroy()
	{
		// A dialog still showing is dismissed so its window does not outlive the fragment.
		if ((this.inputDialog != null) && (this.inputDialog.isShowing()))
			this.inputDialog.dismiss();
		if (this.dialog != null)
			this.dialog.load();
		this.adapter = null;
		super.onDestroy();
	}

	@Override
	public final void onStop()
	{
		if ((this.inputDialog != null) && (this.inputDialog.isShowing()))
			this.inputDialog.dismiss();
		if (this.dialog != null)
			this.dialog.load();
		super.onStop();
	}

	@Override
	public final void sendCommand(byte paramByte)
	{
		// Commands arriving while the dialog is closed or null are dropped.
		if ((this.dialog != null) && (((Dialog)this.dialog).isShowing()))
			this.dialog.sendCommand(paramByte);
	}

	@Override
	public final void sendCommandWithArg(byte paramByte, int paramInt)
	{
		if ((this.dialog != null) && (((Dialog)this.dialog).isShowing()))
		{
			this.dialog.sendCommandWithArg(paramByte, paramInt);
			if ((this.adapter != null) && (paramInt > 0))
			{
				// remove(int) removes the first row by position, not by value, and the adapter is
				// then refreshed.
				this.items.remove(0);
				this.adapter.notifyDataSetChanged();
			}
		}
	}
}

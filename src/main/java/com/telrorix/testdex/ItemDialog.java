/*
 * Dialog for one owned shop item. It shows the item's asset image, its name and its remaining time
 * in days, hours and minutes, and a description for Wand items, with the price hidden. The OK
 * button is kept only when avatar-select mode is on and the mode is Avatar. Confirming sends the
 * item's level byte as a request of type -5.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

public final class ItemDialog extends DialogHelper {
	private Context context2;
	private TimedMatch item;
	private boolean isAvatarSelect;
	private ShopItemType mode;
	
	public ItemDialog(FragmentActivity context, TimedMatch item, boolean alterMode, ShopItemType mode) {
		super(context, R.layout.dlg_shopping_item);
		this.context2 = context;
		this.item = item;
		this.isAvatarSelect = alterMode;
		this.mode = mode;
	}
	
	protected final void initViews() {
		super.initViews();
		ImageView itemView = (ImageView)findViewById(R.id.img_shoppingitem);
		itemView.setImageDrawable(GameUtils.loadAssetDrawable(context2, item.name));
		((TextView)findViewById(R.id.tv_shoppingitemname)).setText(item.name);
		TextView expireView = (TextView)findViewById(R.id.tv_shoppingexpire);
		// cachedAt is read as remaining milliseconds: 90061000 gives 1 day, 1 hour and 1 minute.
		// Each zero part is left out, so a time under one minute shows empty text.
		long remainingTime = item.cachedAt;
		long days = remainingTime / 86400000L;
		long hours = (remainingTime - days * 86400000L) / 3600000L;
		long minutes = (remainingTime - days * 86400000L - hours * 3600000L) / 60000L;
		StringBuilder expireText = new StringBuilder();
		
		if (days > 0L)
			expireText.append(new StringBuilder(String.valueOf(days)).append(" ngày ").toString());
		if (hours > 0L)
			expireText.append(new StringBuilder(String.valueOf(hours)).append(" giờ ").toString());
		if (minutes > 0L)
			expireText.append(new StringBuilder(String.valueOf(minutes)).append(" phút ").toString());
		
		expireView.setText(expireText.toString());
		((TextView)findViewById(R.id.tv_shoppingitemprice)).setVisibility(View.GONE);
		if (item.group == ShopItemType.Wand) {
			TextView descriptionView = (TextView)findViewById(R.id.tv_shoppingitemdesc);
			descriptionView.setVisibility(View.VISIBLE);
			descriptionView.setText(item.description);
		}
		
		// The border depends on the dialog's mode, not on the item's own group.
		if (mode == ShopItemType.Avatar)
			itemView.setBackgroundResource(R.drawable.image_border);
		
		// Both the select flag and the Avatar mode are needed to relabel OK; in every other case
		// the button is hidden.
		if (isAvatarSelect && mode == ShopItemType.Avatar)
			okButton.setText(R.string.profile_asset_select);
		else
			okButton.setVisibility(View.GONE);
	}
	
	protected final void onConfirm() {
		byte assetCode = item.level;
		PacketReader packetReader = new PacketReader();
		packetReader.writeByte(assetCode);
		Packet2 packet = PacketFactory.create(packetReader, -5);
		GameSocketClient.getInstance().sendRequest(packet);
	}
}

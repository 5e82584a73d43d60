/*
 * Shows one shop item with its image, title, limit and price, each followed by a fixed suffix. On
 * confirm it sends a buy request with code 127 carrying the item's level byte.
 */
package com.telrorix.testdex;

import android.view.View;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

public final class ShopItemDialog extends DialogHelper {
  private Context activityContext;
  
  private GameItem item;
  
  public ShopItemDialog(BaseActivity paramBaseActivity, GameItem paramGameItem) {
    super(paramBaseActivity, R.layout.dlg_shopping_item);
    this.activityContext = paramBaseActivity;
    this.item = paramGameItem;
  }
  
  @Override
  protected final void initViews() {
    super.initViews();
    ImageView imageView = (ImageView)findViewById(R.id.img_shoppingitem);
    // The image is loaded from assets by the item's name, the same lookup the possession list
    // uses.
    imageView.setImageDrawable(GameUtils.loadAssetDrawable(this.activityContext, this.item.name));
    ((TextView)findViewById(R.id.tv_shoppingitemname)).setText(this.item.title);
    ((TextView)findViewById(R.id.tv_shoppingexpire)).setText((new StringBuilder(String.valueOf(this.item.limit))).append(" ngày").toString());
    ((TextView)findViewById(R.id.tv_shoppingitemprice)).setText((new StringBuilder(String.valueOf(this.item.amount))).append("$").toString());
    // Only Wand items reveal the description view; other groups leave it at its layout visibility.
    if (this.item.group == ShopItemType.Wand) {
      TextView textView = (TextView)findViewById(R.id.tv_shoppingitemdesc);
      textView.setVisibility(View.VISIBLE);
      textView.setText(this.item.description);
    } 
    // Avatar images get a border background, matching the possession list.
    if (this.item.group == ShopItemType.Avatar)
      imageView.setBackgroundResource(R.drawable.image_border); 
    // The shared OK button is relabelled as a buy button.
    this.okButton.setText(R.string.dialog_buy);
  }
  
  @Override
  protected final void onConfirm() {
    byte b = this.item.level;
    PacketReader packetReader = new PacketReader();
    packetReader.writeByte(b);
    // The request carries only the level byte, and this dialog does not handle any reply.
    Packet2 packet2 = PacketFactory.create(packetReader, 127);
    GameSocketClient.getInstance().sendRequest(packet2);
  }
}

/*
 * Asks the user to confirm a payment text message and, on confirm, opens a messaging app prefilled
 * with the receiver number and body. initViews builds an HTML confirmation from both values and
 * sets a fixed notice text. onConfirm launches a view intent of the mms-sms type.
 */
package com.telrorix.testdex;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.Html;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

public final class SmsPaymentDialog extends InputDialog {
  private String smsBody;
  
  private TextView smsContentView;
  
  private TextView warningView;
  
  private String receiverNumber;
  
  public SmsPaymentDialog(AddMoneyActivity paramAddMoneyActivity, DialogHelper.ButtonType paramButtonType, String paramString1, String paramString2, String paramString3) {
    super(paramAddMoneyActivity, R.layout.dlg_sms_payment, paramButtonType, paramString1);
    this.receiverNumber = paramString2;
    this.smsBody = paramString3;
  }
  
  @Override
  protected final void initViews() {
    super.initViews();
    // The body fills %1$s and the number fills %2$s. Html.fromHtml then turns the markup into
    // styled text.
    String str = String.format("<center> Bạn có đồng ý gửi tin nhắn với nội dung <br> <center> <b><font color=yellow> %1$s </font> </b> </center> <br> <center> đến đầu số <b><font color=yellow> %2$s </font> </b> không? </center>", new Object[] { this.smsBody, String.valueOf(this.receiverNumber) });
    this.smsContentView = (TextView)findViewById(R.id.tv_sms_content);
    this.smsContentView.setText(Html.fromHtml(str));
    this.warningView = (TextView)findViewById(R.id.tv_warning_limit);
    this.smsContentView.getContext();
    // All six %s placeholders receive a newline, which splits the notice into lines.
    str = String.format("Chỉ hỗ trợ nạp qua tin nhắn các nhà mạng: %s - Viettel: Tối đa 150k/thuê bao/ngày%s - Vinaphone: Tối đa 100k/thuê bao/ngày%s - Mobiphone: Tối đa 300k/thuê bao/ngày%s - Gtel: Không giới hạn%s - Vietnammobile: Không giới hạn%s Nạp từ 2 thuê bao khác nhau được tính riêng rẽ.", new Object[] { "\n", "\n", "\n", "\n", "\n", "\n" });
    this.warningView.setText(str);
  }
  
  @Override
  protected final void onConfirm() {
    String str = this.receiverNumber;
    String str1 = this.smsBody;
    try {
      // The recipient goes in the address extra and the text in the sms_body extra, which
      // messaging apps read to prefill a message.
      Intent intent = new Intent("android.intent.action.VIEW");
      intent.setType("vnd.android-dir/mms-sms");
      intent.putExtra("address", str);
      intent.putExtra("sms_body", str1);
      getContext().startActivity(intent);
      return;
    } catch (ActivityNotFoundException activityNotFoundException) {
      return;
    } 
  }
}

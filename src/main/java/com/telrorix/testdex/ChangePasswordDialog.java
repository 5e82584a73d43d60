/*
 * Collects a new password, plus the old one unless fbLogin is set, checks the fields in a fixed
 * order and sends the old and new values together. In the fbLogin case initViews hides the
 * old-password row and never looks up oldPasswordEdit, so it stays null and onConfirm must not
 * read it. Each failed check opens an information dialog with a fixed message and returns without
 * sending anything.
 */
package com.telrorix.testdex;

import android.view.View;
import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

public final class ChangePasswordDialog extends InputDialog {
  private EditText oldPasswordEdit;
  
  private EditText newPasswordEdit;
  
  private EditText confirmPasswordEdit;
  
  private boolean fbLogin;
  
  @Override
  protected final void initViews() {
    super.initViews();
    LinearLayout linearLayout = (LinearLayout)findViewById(R.id.ll_oldpwd_container);
    if (this.fbLogin) {
      linearLayout.setVisibility(View.GONE);
    } else {
      this.oldPasswordEdit = (EditText)findViewById(R.id.edit_oldpassword);
    } 
    this.newPasswordEdit = (EditText)findViewById(R.id.edit_new_password);
    this.confirmPasswordEdit = (EditText)findViewById(R.id.edit_new_password_again);
    // The byte values 6 and 20 fill the description's first two format arguments. The same pair
    // appears in the length error shown by onConfirm.
    String str = String.format(this.context.getResources().getString(this.fbLogin ? R.string.update_password_description_fblogin : R.string.update_password_description), new Object[] { Byte.valueOf((byte)6), Byte.valueOf((byte)20) });
    ((TextView)findViewById(R.id.edit_passwordTitle)).setText(str);
  }
  
  @Override
  protected final void onConfirm() {
    String str;
    if (!this.fbLogin) {
      str = this.oldPasswordEdit.getText().toString();
      if (InputValidator.isBlank(str)) {
        ((Activity)this.context).getResources();
        Context context1 = this.context;
        (new InputDialog(context1, R.layout.dlg_confirm, DialogHelper.ButtonType.Information, "Bạn cần nhập mật khẩu cũ")).show();
        return;
      } 
    } else {
      // With fbLogin there is no old-password field, so str starts as null and becomes an empty
      // string just before sending.
      str = null;
    } 
    String str1 = this.newPasswordEdit.getText().toString();
    String str2 = this.confirmPasswordEdit.getText().toString();
    if (InputValidator.isBlank(str1)) {
      ((Activity)this.context).getResources();
      Context context1 = this.context;
      (new InputDialog(context1, R.layout.dlg_confirm, DialogHelper.ButtonType.Information, "Hãy nhập mật khẩu mới")).show();
      return;
    } 
    // The checks run in this order: old password present, new password present, new password
    // accepted by GameUtils.isValidName, new password equal to the confirmation. Only the first
    // failure is reported.
    if (!GameUtils.isValidName(str1)) {
      this.context.getResources();
      String str3 = String.format("Mật khẩu mới phải dài từ %1$s đến %2$s kí tự", new Object[] { Byte.valueOf((byte)6), Byte.valueOf((byte)20) });
      (new InputDialog(this.context, R.layout.dlg_confirm, DialogHelper.ButtonType.Information, str3)).show();
      return;
    } 
    if (!str1.equals(str2)) {
      ((Activity)this.context).getResources();
      Context context1 = this.context;
      (new InputDialog(context1, R.layout.dlg_confirm, DialogHelper.ButtonType.Information, "Mật khẩu mới không khớp với xác nhận mật khẩu mới")).show();
      return;
    } 
    if (this.fbLogin)
      str = ""; 
    // Sends the old password, which is empty for fbLogin, together with the new one.
    PacketFactory2.sendPair(str, str1);
  }
  
  /**
   * Passes a null context, layout 0 and null text to the parent; fbLogin keeps its default of
   * false.
   */
  protected ChangePasswordDialog() {
    super(null, 0, null, null);
  }
}

/*
 * Click handler for the change-password form of ChangeUserInfoDialog. It checks the fields in a
 * fixed order, shows an information dialog for the first failure and stops there. Unless the owner
 * has isChangingPassword set, the old password is required. The new password is stored in the
 * owner's currentLink and must pass GameUtils.isValidName, match the confirmation and pass
 * InputValidator.isValidUsername. Only then is a ShowTextTask carrying the old password posted to
 * the host activity.
 */
package com.telrorix.testdex;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.brinelor.gamefun.choibaionline.R;

final class PasswordChangeClickListener implements View.OnClickListener {
   final ChangeUserInfoDialog owner;

   PasswordChangeClickListener(ChangeUserInfoDialog owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      String oldPassword = null;
      // When isChangingPassword is set the old password is not asked for, and oldPassword stays
      // null when it is handed to the task.
      if(!this.owner.isChangingPassword) {
         oldPassword = this.owner.currentPassEdit.getText().toString();
         if(InputValidator.isEmpty(oldPassword)) {
            ((Activity)this.owner.context).getResources();
            DialogHelper dialog = new InputDialog(this.owner.context, R.layout.dlg_confirm, DialogHelper.ButtonType.Information, "Bạn cần nhập mật khẩu cũ");
            dialog.show();
            return;
         }
      }

      // The new password is kept on the owner in currentLink, so it remains there even when a
      // later check fails.
      this.owner.currentLink = this.owner.newPassEdit.getText().toString();
      String confirmation = this.owner.renewPassEdit.getText().toString();
      if(InputValidator.isEmpty(this.owner.currentLink)) {
         ((Activity)this.owner.context).getResources();
         DialogHelper dialog = new InputDialog(this.owner.context, R.layout.dlg_confirm, DialogHelper.ButtonType.Information, "Hãy nhập mật khẩu mới");
         dialog.show();
      } else if(!GameUtils.isValidName(this.owner.currentLink)) {
         this.owner.context.getResources();
         // The 6 and 20 bounds appear only in the message text; the actual check is whatever
         // GameUtils.isValidName does.
         String message = String.format("Mật khẩu mới phải dài từ %1$s đến %2$s kí tự", Byte.valueOf((byte)6), Byte.valueOf((byte)20));
         Context context = this.owner.context;
         DialogHelper dialog = new InputDialog(context, R.layout.dlg_confirm, DialogHelper.ButtonType.Information, message);
         dialog.show();
      } else if(!this.owner.currentLink.equals(confirmation)) {
         ((Activity)this.owner.context).getResources();
         DialogHelper dialog = new InputDialog(this.owner.context, R.layout.dlg_confirm, DialogHelper.ButtonType.Information, "Mật khẩu mới không khớp với xác nhận mật khẩu mới");
         dialog.show();
      } else if(!InputValidator.isValidUsername(this.owner.currentLink)) {
         this.owner.context.getResources();
         String template = "Mật khẩu không hợp lệ. Mật khẩu phải thỏa mãn: %s 1) Chỉ chứa các chữ cái a-z, A-Z hoặc dấu \"_\" %s 2) Các chữ số 0-9 %s 3) Có độ dài từ 6 đến 20 kí tự.";
         String message = String.format(template, "\n", "\n", "\n");
         Context context = this.owner.context;
         DialogHelper dialog = new InputDialog(context, R.layout.dlg_confirm, DialogHelper.ButtonType.Information, message);
         dialog.show();
      } else {
         // The context is cast to Host before the null check, so a context that is not a Host
         // throws ClassCastException; the check only skips a null context.
         Host host = (Host)this.owner.context;
         ShowTextTask task = new ShowTextTask(this, oldPassword);
         if(host != null) {
            host.postRunnable(task);
         }
      }
   }
}

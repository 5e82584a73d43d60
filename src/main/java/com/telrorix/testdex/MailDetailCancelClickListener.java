/*
 * Reports action 2, which MailConfirmListener treats as deleting the opened mail, then closes the
 * dialog.
 */
package com.telrorix.testdex;

import android.view.View;

final class MailDetailCancelClickListener implements View.OnClickListener {
   final MailDetailDialog dialog;

   MailDetailCancelClickListener(MailDetailDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.listener.onAction(2);
      this.dialog.dismiss();
   }
}

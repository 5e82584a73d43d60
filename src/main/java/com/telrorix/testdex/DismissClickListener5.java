package com.telrorix.testdex;

import android.view.View;

final class DismissClickListener5 implements View.OnClickListener {
   final MailDetailDialog dialog;

   DismissClickListener5(MailDetailDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.listener.onAction(2);
      this.dialog.dismiss();
   }
}

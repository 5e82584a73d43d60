/*
 * Reads the activity's password field and opens a confirm dialog titled with the stored title. It
 * then attaches a LoginResultHandler holding this runnable, the stored amount and that password.
 */
package com.telrorix.testdex;

import talmelin.gamehd.DangnhapActivity;

import com.brinelor.gamefun.choibaionline.R;

public final class ConfirmSubmitRunnable
  implements Runnable
{
  final DangnhapActivity activity;
  private final String title;
  private final String amount;
  
  public ConfirmSubmitRunnable(DangnhapActivity paramDangnhapActivity, String paramString1, String paramString2)
  {
    this.activity = paramDangnhapActivity;
    this.title = paramString1;
    this.amount = paramString2;
  }
  
  @Override
  public final void run()
  {
    // The password is read when run executes, not when the runnable is built, so it is whatever
    // the field holds at that moment.
    String str1 = DangnhapActivity.getPasswordInput(this.activity).getText().toString();
    DangnhapActivity localDangnhapActivity = this.activity;
    String str2 = this.title;
    DialogHelper localConfirmDialog = new InputDialog(localDangnhapActivity, R.layout.dlg_confirm, DialogHelper.ButtonType.Confirm, str2);
    localConfirmDialog.show();
    localConfirmDialog.callback = new LoginResultHandler(this, this.amount, str1);
  }
}

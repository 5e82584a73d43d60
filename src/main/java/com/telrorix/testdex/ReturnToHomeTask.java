/*
 * Cancels the loader's timeout and dismisses its dialog, then cancels the table's countdown if
 * there is one. It then starts the home activity without a leave reason.
 */
package com.telrorix.testdex;

import android.content.Intent;

final class ReturnToHomeTask implements java.lang.Runnable {
  final BaseGameActivity owner;
  
  ReturnToHomeTask(BaseGameActivity paramBaseGameActivity) {
    this.owner = paramBaseGameActivity;
  }
  
  @Override
  public final void run() {
    NetworkRetryHelper networkRetryHelper = this.owner.loader;
    if (networkRetryHelper.timeoutFuture != null)
      networkRetryHelper.timeoutFuture.cancel(true); 
    networkRetryHelper.dialog.dismiss();
    if (this.owner.game != null) {
      TableScreen tableScreen = this.owner.game;
      // The countdown is cancelled and also set to null, so the table holds no live timer once the
      // player leaves.
      if (tableScreen.countdownTask != null) {
        tableScreen.countdownTask.cancel();
        tableScreen.countdownTask = null;
      } 
    } 
    Intent intent = new Intent(this.owner, BaseGameActivity.getHomeActivityClass());
    intent.setFlags(67108864);
    this.owner.startActivity(intent);
  }
}

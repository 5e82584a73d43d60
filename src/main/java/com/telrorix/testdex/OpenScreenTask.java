/*
 * Cancels the loader's pending timeout and dismisses its dialog, then starts the home activity.
 * The kick reason's ordinal travels as an extra under LEAVE_GAME_REASON.
 */
package com.telrorix.testdex;

import android.content.Intent;

final class OpenScreenTask implements java.lang.Runnable {
  final BaseGameActivity owner;
  
  private final KickReason screen;
  
  OpenScreenTask(BaseGameActivity paramBaseGameActivity, KickReason paramKickReason) {
    this.owner = paramBaseGameActivity;
    this.screen = paramKickReason;
  }
  
  @Override
  public final void run() {
    NetworkRetryHelper networkRetryHelper = this.owner.loader;
    // timeoutFuture is null when no timeout is pending. cancel(true) also interrupts the task if
    // it is already running.
    if (networkRetryHelper.timeoutFuture != null)
      networkRetryHelper.timeoutFuture.cancel(true); 
    networkRetryHelper.dialog.dismiss();
    Intent intent = new Intent(this.owner, BaseGameActivity.getHomeActivityClass());
    intent.setFlags(67108864);
    intent.putExtra(BaseGameActivity.LEAVE_GAME_REASON, this.screen.ordinal());
    this.owner.startActivity(intent);
  }
}

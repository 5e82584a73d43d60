/*
 * Acts only on RESULT_CANCEL from the three-button dialog. It then runs the leave-table task
 * through the activity's loader, using showWithRetry.
 */
package com.telrorix.testdex;

final class LeaveTableConfirmListener implements ConfirmDialog3.OnConfirmListener {
  final BaseGameActivity owner;

  LeaveTableConfirmListener(BaseGameActivity gameBaseActivity) {
    owner = gameBaseActivity;
  }

  public final void onResult(int result) {
    if (result == ConfirmDialog3.RESULT_CANCEL) {
      BaseMapActivity activity = owner;
      SendLeaveTableTask refreshTask = new SendLeaveTableTask(this);
      activity.loader.showWithRetry(refreshTask);
    }
  }
}

/*
 * Dismisses the owner WaitDialog, skipping the call once the dialog is no longer showing.
 */
package com.telrorix.testdex;

final class DelayedRefreshTask implements Runnable {
  final WaitDialog owner;

  DelayedRefreshTask(WaitDialog waitDialog) {
    owner = waitDialog;
  }

  public final void run() {
    if (!owner.isShowing()) {
      return;
    }
    WaitDialog.callSuperDismiss(owner);
  }
}

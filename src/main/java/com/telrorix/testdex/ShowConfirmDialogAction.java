/*
 * Action callback that opens a new confirmation dialog on the table activity, centred on its game
 * layout, and hands it a ConfirmDialogListener built around this action.
 */
package com.telrorix.testdex;

final class ShowConfirmDialogAction implements ActionCallback2 {

  final GameTableActivity target;

  ShowConfirmDialogAction(final GameTableActivity gameTableActivity) {
    target = gameTableActivity;
  }

  @Override
  public final void onAction() {
    target.getResources();
    // Each call replaces target.confirmPopup. The listener is attached after show().
    target.confirmPopup = new ConfirmDialog3(target, "Bạn chắc chắn muốn tố tất?");
    target.confirmPopup.showCentered(target.gameLayout);
    target.confirmPopup.listener = new ConfirmDialogListener(this);
  }
}

package com.telrorix.testdex;

final class ShowConfirmDialogAction implements ActionCallback2 {

  final GameTableActivity target;

  ShowConfirmDialogAction(final GameTableActivity gameTableActivity) {
    target = gameTableActivity;
  }

  @Override
  public final void onAction() {
    target.getResources();
    // Each call replaces target.confirmDialog. The listener is attached after show().
    target.confirmDialog = new ConfirmDialog3(target, "Bạn chắc chắn muốn tố tất?");
    target.confirmDialog.show(target.rootView);
    target.confirmDialog.listener = new ConfirmDialogListener(this);
  }
}

package com.telrorix.testdex;

/**
 * Tố tất at the Liêng table: asks to confirm, then raises by everything the seat has left.
 */
final class AllInListener implements ActionCallback2 {
    final GameTableActivity activity;

    AllInListener(GameTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        this.activity.getResources();
        this.activity.confirmPopup = new ConfirmDialog3(this.activity, "Bạn chắc chắn muốn tố tất?");
        this.activity.confirmPopup.showCentered(this.activity.gameLayout);
        this.activity.confirmPopup.listener = new ConfirmDialog3.OnConfirmListener() {
            @Override
            public void onResult(int result) {
                // Acts on RESULT_CANCEL, as AllInDialogListener does for Xì tố.
                if (result == ConfirmDialog3.RESULT_CANCEL) {
                    ((LiengTable) AllInListener.this.activity.game).onValueSelected(-1);
                }
            }
        };
    }
}

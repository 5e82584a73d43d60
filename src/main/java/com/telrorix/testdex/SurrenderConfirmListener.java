package com.telrorix.testdex;

final class SurrenderConfirmListener implements ActionCallback2 {
    final GameTableActivity activity;

    SurrenderConfirmListener(final GameTableActivity activity) {
        this.activity = activity;
    }

    @Override

    public void onAction() {
        this.activity.getResources();
        // Replaces any earlier surrenderDialog on the activity. The title and listener are
        // attached after creation.
        this.activity.surrenderDialog = new ConfirmDialog3(this.activity, "Bạn chắc chắn muốn úp bỏ?");
        this.activity.surrenderDialog.setTitle(this.activity.titleText);
        this.activity.surrenderDialog.listener = new SurrenderDialogCallback(this);
        
    }
}

package com.telrorix.testdex;

final class DialogResultListener2 implements DialogHelper.ResultListener {
    final BaseActivity owner;

    DialogResultListener2(BaseActivity owner) {
        this.owner = owner;
    }

    /**
     * Only TYPE_CONFIRM reaches the owner; every other result is ignored.
     */
    @Override
    public final void onSelected(int result) {
        if (result == DialogHelper.TYPE_CONFIRM) {
            this.owner.handleConfirm();
        }
    }
}

package com.telrorix.testdex;

import android.content.Intent;

final class OpenActivityListener implements DialogHelper.ResultListener {
    final BaseActivity activity;

    OpenActivityListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(int result) {
        // Only a confirm result starts AddMoneyActivity; any other result does nothing.
        if (result == DialogHelper.TYPE_CONFIRM) {
            Intent intent = new Intent(this.activity, AddMoneyActivity.class);
            this.activity.startActivity(intent);
        }
    }
}

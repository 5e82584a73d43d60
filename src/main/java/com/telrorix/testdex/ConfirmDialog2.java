/*
 * Confirmation dialog on the dlg_confirm layout that extends InputDialog. When showAvoidCheckbox
 * is set, it reveals the avoid-invite checkbox and routes its check changes to a
 * CheckedChangeHandler. The constructor sets the flag to true, and onConfirm does nothing here.
 */
package com.telrorix.testdex;

import android.view.View;
import android.widget.CheckBox;

import com.brinelor.gamefun.choibaionline.R;

/**
 * ConfirmDialog2 — dialog xác nhận với checkbox tránh hiện lại lời mời.
 */
public final class ConfirmDialog2 extends InputDialog {

    private boolean showAvoidCheckbox = false;
    public ConfirmListener listener;

    public ConfirmDialog2(RoomActivity context, DialogHelper.ButtonType type, String message) {
        super(context, R.layout.dlg_confirm, type, message);
        showAvoidCheckbox = true;
    }

    @Override
    protected final void initViews() {
        super.initViews();
        if (showAvoidCheckbox) {
            CheckBox cb = (CheckBox) findViewById(R.id.cb_avoid_invite);
            cb.setVisibility(View.VISIBLE);
            cb.setOnCheckedChangeListener(new CheckedChangeHandler(this));
        }
    }

    @Override
    protected final void onConfirm() {
        /* không làm gì khi xác nhận */
    }

    /**
     * Callback that receives whether the avoid-invite box was ticked; the dialog exposes it
     * through its public listener field.
     */
    public interface ConfirmListener {
        void onConfirmed(boolean avoidInvite);
    }
}

/*
 * Handles the two buttons of the chess config dialog. Cancel only dismisses it. OK runs three
 * steps in order: it stores a flip mode from the checked radio button when the dialog shows rules,
 * tells the listener the confirm result, then dismisses.
 */
package com.telrorix.testdex;

import android.view.View;

import com.brinelor.gamefun.choibaionline.R;

final class ConfirmDialogClickListener implements View.OnClickListener {
    final ChessConfigDialog dialog;

    ConfirmDialogClickListener(final ChessConfigDialog dialog) {
        this.dialog = dialog;
    }

    @Override

    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.btnCancel: 
                this.dialog.dismiss();
                break;
            case R.id.btnOK:
            	ChessConfigDialog dialog;
            {
                dialog = this.dialog;
                if (dialog.showRules) {
                    switch (this.dialog.ruleGroup.getCheckedRadioButtonId()) {
                        case R.id.rd_latquan: 
                            this.dialog.config.flipMode = FlipRuleSettings.FlipMode.LatQuanAn;
                            break;
                        case R.id.rd_khonglatquan: 
                            this.dialog.config.flipMode = FlipRuleSettings.FlipMode.KhongLat;
                            break;
                        // If no button is checked or the id is not one of the two, the mode falls
                        // back to KhongLat, the same as its own button.
                        default: 
                            this.dialog.config.flipMode = FlipRuleSettings.FlipMode.KhongLat;
                            break;
                    }
                }
                dialog = this.dialog;
                // The listener is optional. A null one is skipped, and the dialog still closes
                // below.
                if (dialog.listener != null) {
                    dialog.listener.onSelected(DialogHelper.TYPE_CONFIRM);
                }
                dialog = this.dialog;
                dialog.dismiss();
                break;
              
            }
        }
        
    }
}

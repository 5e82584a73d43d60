/*
 * Click handler bound to one ChangeUserInfoDialog: every click on the view it is attached to makes
 * that dialog select the R.id.tabChangePass tab.
 */
package com.telrorix.testdex;

import android.view.View;

import com.brinelor.gamefun.choibaionline.R;

final class TabClickListener implements View.OnClickListener {
    final ChangeUserInfoDialog dialog;

    TabClickListener(ChangeUserInfoDialog changeUserInfoDialog) {
        this.dialog = changeUserInfoDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.selectTab(R.id.tabChangePass);
    }
}

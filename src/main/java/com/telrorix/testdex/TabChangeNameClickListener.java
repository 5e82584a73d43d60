/*
 * Click handler for the name tab header; it keeps its dialog and has it show the name panel
 * through selectTab.
 */
package com.telrorix.testdex;

import android.view.View;

import com.brinelor.gamefun.choibaionline.R;

final class TabChangeNameClickListener implements View.OnClickListener {
        final ChangeUserInfoDialog dialog;

		TabChangeNameClickListener(ChangeUserInfoDialog dialog) {
                this.dialog = dialog;
        }

        @Override
        public final void onClick(View v) {
        	this.dialog.selectTab(R.id.tabChangeName);
        }
}

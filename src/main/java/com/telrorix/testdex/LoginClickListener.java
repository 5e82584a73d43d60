/*
 * Handles a click in ChangeUserInfoDialog by reading the name field. An empty name opens an
 * information dialog; any other name is stored as the dialog's currentName, and a LoginRunnable
 * carrying it is posted through the context cast to Host.
 */
package com.telrorix.testdex;

import android.app.Activity;
import android.view.View;

import com.brinelor.gamefun.choibaionline.R;

final class LoginClickListener implements View.OnClickListener {
    final ChangeUserInfoDialog owner;

    LoginClickListener(ChangeUserInfoDialog dlg) {
        this.owner = dlg;
    }

    @Override
    public final void onClick(View view) {
        String name = this.owner.nameEdit.getText().toString();
        // The name is not trimmed here, unlike in RegisterClickListener, so a name made only of
        // spaces passes whenever isEmpty accepts it.
        if(InputValidator.isEmpty(name)) {
            ((Activity)this.owner.context).getResources();
            new InputDialog(this.owner.context, R.layout.dlg_confirm, DialogHelper.ButtonType.Information,
                    "B\u1ea1n c\u1ea7n nh\u1eadp ch\u00ednh x\u00e1c t\u00ean \u0111\u0103ng nh\u1eadp v\u00e0 m\u1eadt kh\u1ea9u.").show();
        } else {
            this.owner.currentName = name;
            // The context must implement Host. The null check covers only a null
            // context.
            Host poster = (Host)this.owner.context;
            LoginRunnable task = new LoginRunnable(this, name);
            if(poster != null) {
                poster.postRunnable(task);
            }
        }
    }
}

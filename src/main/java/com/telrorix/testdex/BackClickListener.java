/*
 * Click handler for the back area of DropWordEventActivity; each click runs the activity's
 * inherited back handling through callSuperBackPressed.
 */
package com.telrorix.testdex;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final DropWordEventActivity activity;

    BackClickListener(DropWordEventActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.callSuperBackPressed();
    }
}

/*
 * Puts a PossessionAdapter over the given items on the holder's list view. While the shared
 * GameSocketClient has auto-reconnect on, it also shows a confirm dialog when the current session
 * balance is 0.
 */
package com.telrorix.testdex;

import java.util.ArrayList;
import java.util.List;

final class AccountCheckTask implements Runnable {
    final DialogHolder owner;
    private final List items;

    AccountCheckTask(final DialogHolder activity, final ArrayList list) {
        super();
        this.owner = activity;
        this.items = list;
    }
    
    public final void run() {
        this.owner.listView.setAdapter(new PossessionAdapter(this.owner, this.items));
        if(GameSocketClient.getInstance().isAutoReconnect()) {
            // The balance check runs only while auto-reconnect is set. A balance of exactly 0 is
            // the only case that posts the dialog.
            if(GameSocketClient.getInstance().getCurrentSessionInfo().getBalance() == 0) {
                this.owner.getResources();
                this.owner.runOnUiThread(new ConfirmDialogRunnable(((BaseActivity)this.owner), "B\u1ea1n \u0111\u0103ng k\u00ed nhi\u1ec1u h\u01a1n 1 t\u00e0i kho\u1ea3n tr\u00ean c\u00f9ng 1 \u0111i\u1ec7n tho\u1ea1i. C\u00e1c t\u00e0i kho\u1ea3n \u0111\u0103ng k\u00ed sau s\u1ebd kh\u00f4ng \u0111\u01b0\u1ee3c \u00e1p d\u1ee5ng b\u1ea5t c\u1ee9 lo\u1ea1i \u0111i\u1ec3m th\u01b0\u1edfng n\u00e0o"));
            }
            // The flag is cleared whether or not the dialog was shown, so later runs skip the
            // check until something sets it again.
            GameSocketClient.getInstance().setAutoReconnect(false);
        }
    }
}

/*
 * Runnable that writes the current session balance into the player_money view, with the default
 * locale's grouping separators; for example, 1234567 becomes 1,234,567 in an English locale.
 * UpdateTableTask runs it on the UI thread.
 */
package com.telrorix.testdex;

import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

final class MoneyUpdater implements Runnable
{
    final HomeActivity activity;
    
    MoneyUpdater(final HomeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        ((TextView)this.activity.findViewById(R.id.player_money)).setText((CharSequence)String.format("%,d", GameSocketClient.getInstance().getCurrentSessionInfo().getBalance()));
    }
}

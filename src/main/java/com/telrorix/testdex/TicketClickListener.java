/*
 * Remove-button handler that passes its bound ticket to the adapter's listener. The listener field
 * must be set before any click, since it is called without a null check.
 */
package com.telrorix.testdex;

import android.view.View;

final class TicketClickListener implements View.OnClickListener {
    private final BetSelection ticket;
    final BetTicketAdapter adapter;

    TicketClickListener(BetTicketAdapter adapter, BetSelection ticket) {
        this.adapter = adapter;
        this.ticket = ticket;
    }

    @Override
    public final void onClick(View view) {
        adapter.listener.onTicketSelected(ticket);
    }
}

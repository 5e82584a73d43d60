/*
 * Runs with the server's text and an accepted flag. Only an accepted slip changes state.
 */
package com.telrorix.testdex;

/**
 * Shows the answer to a submitted slip (command 24, sub-type 5); an accepted slip is emptied.
 */
final class PaymentRequestedTask implements Runnable {
    final HostActivity host;
    private final String info;
    private final boolean success;

    PaymentRequestedTask(HostActivity host, String info, boolean success) {
        this.host = host;
        this.info = info;
        this.success = success;
    }

    @Override
    public final void run() {
        if (this.success) {
            this.host.selectedBets.clear();
            this.host.ticketAdapter.notifyDataSetChanged();
            this.host.dismissDialogs();
            // Total odds are recomputed after selectedBets is cleared, so they match the empty
            // slip.
            HostActivity.updateTotalOdds(this.host);
        }
        // The text is toasted in both cases, after any clearing.
        Toaster.showToast(this.host, this.info);
    }
}

/*
 * Creates a new bet dialog for the host, stores it in host.dialog, shows it, and then attaches a
 * listener that refers back to this runnable.
 */
package com.telrorix.testdex;

final class DialogShowRunnable implements Runnable {
   final ChanActivity host;

   DialogShowRunnable(ChanActivity host) {
      this.host = host;
   }

   @Override
   public final void run() {
      this.host.dialog = new BetDialog(this.host);
      this.host.dialog.show();
      this.host.dialog.listener = new BetDialogListener(this);
   }
}

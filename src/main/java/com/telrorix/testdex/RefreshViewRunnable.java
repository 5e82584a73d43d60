/*
 * Sorts the children of the host's game object each time it runs.
 */
package com.telrorix.testdex;

final class RefreshViewRunnable implements Runnable {
   final ChanActivity host;

   RefreshViewRunnable(ChanActivity host) {
      this.host = host;
   }

   @Override
   public final void run() {
      this.host.game.sortChildren();
   }
}

/*
 * Forwards the action code, fixed when the runnable is built, to the detail fragment's requestWeek
 * when it runs.
 */
package com.telrorix.testdex;

final class SelectionRunnable implements Runnable {
   final DropWordEventActivity owner;
   private final byte actionCode;

   SelectionRunnable(DropWordEventActivity owner, byte actionCode) {
      this.owner = owner;
      this.actionCode = actionCode;
   }

   @Override
   public final void run() {
      this.owner.detailFragment.requestWeek(this.actionCode);
   }
}

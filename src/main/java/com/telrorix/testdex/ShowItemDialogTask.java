/*
 * Sends the activity's selected item through PacketFactory2, reading selectedItem when run, not
 * when created.
 */
package com.telrorix.testdex;

final class ShowItemDialogTask implements Runnable {
  final ShoppingActivity activity;

  ShowItemDialogTask(ShoppingActivity shoppingActivity) {
    activity = shoppingActivity;
  }

  public final void run() {
    PacketFactory2.sendItem(activity.selectedItem);
  }
}

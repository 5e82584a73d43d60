/*
 * Callbacks for table setup: type, stake, seat change, start and cancel.
 */
package com.telrorix.testdex;

public interface TableActionListener {
   void onTypeSelected(byte type);

   void onStakeSelected(byte stake);

   void onSeatChanged(int seat);

   void onStartGame();

   void onCancel();
}

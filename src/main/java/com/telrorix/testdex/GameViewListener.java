/*
 * Game view callback contract that combines four other callback interfaces with refresh, toggle
 * and state notifications.
 */
package com.telrorix.testdex;

public interface GameViewListener extends GameHost, ValueWriter, TableActionListener, StringCallback {
   void onRefresh();

   void setToggles(boolean first, boolean second, boolean third);

   void setState(byte first, byte second, int value);
}

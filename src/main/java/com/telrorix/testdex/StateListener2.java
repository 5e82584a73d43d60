/*
 * Listener with one callback for an open event and one for a close event.
 */
package com.telrorix.testdex;

public interface StateListener2 {
   void onOpen();

   void onClose();
}

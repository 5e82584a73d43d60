/*
 * Adds replacing and clearing the item list to GameHost and ValueWriter.
 */
package com.telrorix.testdex;

import java.util.ArrayList;

public interface TeamListCallback extends GameHost, ValueWriter {
   void setItems(ArrayList items);

   void clearItems();
}

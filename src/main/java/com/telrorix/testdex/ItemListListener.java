/*
 * Text callback extended with hooks for an id-list message and for received or updated item lists.
 */
package com.telrorix.testdex;

import java.util.ArrayList;

public interface ItemListListener extends TextCallback {
    void onMessageReceived(IdListMessage msg, String text);

    void onItemsReceived(ArrayList items);

    void onItemsUpdated(ArrayList items);
}

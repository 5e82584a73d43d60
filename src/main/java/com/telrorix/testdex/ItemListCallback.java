/*
 * Adds to GameEventListener2 a hook that receives a loaded, untyped ArrayList.
 */
package com.telrorix.testdex;

import java.util.ArrayList;

public interface ItemListCallback extends GameEventListener2
{
    void onItemsLoaded(final ArrayList p0);
}

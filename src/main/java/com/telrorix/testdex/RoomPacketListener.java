/*
 * Callbacks a GameView2 implements for status and detail numbers and for card-group changes, some
 * at an index.
 */
package com.telrorix.testdex;

public interface RoomPacketListener extends GameView2 {
    void onStatusChanged(int first, int second);

    void onDetailsUpdated(int first, int second, int third);

    void onListUpdated(int index, CardGroup group);

    void onEntriesUpdated(CardGroup group);

    void onEntriesAdded(int index, CardGroup group);

    void onEntriesRemoved(int index, CardGroup group);
}

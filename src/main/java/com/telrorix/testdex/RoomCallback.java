/*
 * Adds room-level hooks to GameHost: a start notice, a joined-room notice carrying the room's
 * details, the initial and updated room lists, and a message given by id.
 */
package com.telrorix.testdex;

import java.util.ArrayList;

public interface RoomCallback extends GameHost
{
    void onStart4();
    
    void onRoomJoined(final int p0, final byte p1, final String p2, final byte p3, final String p4, final long p5, final String p6, final String p7);
    
    void onListReceived(final ArrayList p0);
    
    void onListUpdated(final ArrayList p0);

    void showMessageId(int messageId);
}

/*
 * Sends an empty request of type 84 through the socket client. It then hides the post-on-wall
 * button and shows that button's completion image.
 */
package com.telrorix.testdex;

import android.view.View;

final class RoomRunnable implements Runnable {
    final FacebookShareActivity host;
    RoomRunnable(FacebookShareActivity host) { this.host = host; }

    @Override
    public final void run() {
        PacketReader pw = new PacketReader();
        Packet2 pa = PacketFactory.create(pw, 84);
        GameSocketClient.getInstance().sendRequest(pa);

        // These calls change views directly, so this runnable must run on the UI thread.
        host.postOnWallButton.setVisibility(View.INVISIBLE);
        host.postOnWallCompleteImage.setVisibility(View.VISIBLE);
    }
}

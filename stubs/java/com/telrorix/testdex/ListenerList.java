// Stand-in for the 2D engine the game tables draw with: the update hooks an actor runs.
package com.telrorix.testdex;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerList extends CopyOnWriteArrayList<ProgressListener> {
    public ListenerList(int capacity) {
    }

    public void onUpdate(float seconds) {
        for (ProgressListener listener : this) {
            listener.onProgress(seconds);
        }
    }
}

package com.telrorix.testdex;

/**
 * Told by a PressableCamera on each repeat while it is held; first is true for the press itself.
 */
public interface PressListener {
    void onResult(PressableCamera zone, boolean first);
}

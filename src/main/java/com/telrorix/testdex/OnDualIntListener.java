package com.telrorix.testdex;

/**
 * Callback with two int arguments. Their meaning is set by the caller.
 */
public abstract interface OnDualIntListener
        extends GameHost
{
    public abstract void onPair(int paramInt1, int paramInt2);

    /** The server took the player out of the game (command 21). */
    public abstract void onReset();
}

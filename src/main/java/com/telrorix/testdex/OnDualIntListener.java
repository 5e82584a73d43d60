package com.telrorix.testdex;

/**
 * Callback with two int arguments. Their meaning is set by the caller.
 */
public abstract interface OnDualIntListener
        extends BaseCallback
{
    public abstract void applyTwoIntegers(int paramInt1, int paramInt2);
}

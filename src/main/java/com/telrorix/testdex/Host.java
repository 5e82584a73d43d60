/*
 * Lets code post a Runnable to any implementing host through its single method.
 */
package com.telrorix.testdex;

public interface Host {
    public abstract void postRunnable(Runnable runnable);
}

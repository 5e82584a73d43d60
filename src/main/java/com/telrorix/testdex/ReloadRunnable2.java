/*
 * Runnable that makes the owning CardActor's scene sort its children, so the call can be passed as
 * a Runnable.
 */
package com.telrorix.testdex;

final class ReloadRunnable2
        implements Runnable
{
    final CardActor owner;

    ReloadRunnable2(CardActor paramItem)
    {
        this.owner = paramItem;
    }

    @Override
    public final void run()
    {
        this.owner.scene.sortChildren();
    }
}

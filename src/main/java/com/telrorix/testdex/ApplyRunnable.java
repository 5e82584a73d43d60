package com.telrorix.testdex;

/**
 * Takes the owner's pop-out card off the stage once its round has started.
 */
final class ApplyRunnable
        implements Runnable
{
    final CardActor owner;

    ApplyRunnable(CardActor paramItem)
    {
        this.owner = paramItem;
    }

    @Override
    public final void run()
    {
        this.owner.scene.removeActor(this.owner.rotator);
    }
}

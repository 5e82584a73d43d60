package com.telrorix.testdex;

/**
 * Shows the owner's rotator as a bet. It throws ClassCastException if that rotator is not a
 * BetItem.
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
        this.owner.host.showBet((BetItem)this.owner.rotator);
    }
}

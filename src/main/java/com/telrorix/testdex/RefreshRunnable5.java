package com.telrorix.testdex;

/**
 * Lets BaseActivity.runDelayedRefresh be posted as a Runnable for its owner.
 */
public final class RefreshRunnable5
        implements Runnable
{
    final BaseActivity owner;

    RefreshRunnable5(BaseActivity paramBaseActivity)
    {
        this.owner = paramBaseActivity;
    }

    @Override
    public final void run()
    {
        BaseActivity.runDelayedRefresh(this.owner);
    }
}

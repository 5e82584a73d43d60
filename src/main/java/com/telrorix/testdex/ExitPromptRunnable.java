/*
 * Wraps the static BaseActivity.runDelayedRefresh call for the activity it was built with, so it
 * can be passed wherever a Runnable is taken.
 */
package com.telrorix.testdex;

public final class ExitPromptRunnable
        implements Runnable
{
    final BaseActivity owner;

    ExitPromptRunnable(BaseActivity paramBaseActivity)
    {
        this.owner = paramBaseActivity;
    }

    @Override
    public final void run()
    {
        BaseActivity.runDelayedRefresh(this.owner);
    }
}

package com.telrorix.testdex;

final class RefreshRunnable3 implements Runnable {
    final ProfileAssetFragment owner;

    RefreshRunnable3(
            ProfileAssetFragment profileassetfragment)
    {
        owner = profileassetfragment;
    }

    @Override
    public final void run()
    {
        // Asks again for the selected tab of the viewed player; the answer redraws the owner's grid.
        new LoadProfileRunnable(owner).run();
    }
}

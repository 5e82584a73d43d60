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
        // Redraws the owner's grid for whichever tab is currently selected.
        PacketFactory2.showTab(ProfileAssetFragment.getGridView(owner), owner.selectedTab);
    }
}

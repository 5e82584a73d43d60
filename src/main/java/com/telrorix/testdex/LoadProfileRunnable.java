package com.telrorix.testdex;

import android.os.Bundle;

final class LoadProfileRunnable implements Runnable {
    final ProfileAssetFragment host;
    LoadProfileRunnable(ProfileAssetFragment host) { this.host = host; }

    @Override
    public final void run() {
        PlayerProfileActivity profileActivity = (PlayerProfileActivity) host.getActivity();
        Bundle bundle = profileActivity.getIntent().getExtras();
        // With no extras, the session player's profile is shown. The tab is read when this runs,
        // not when it was posted.
        String string = bundle == null ? GameSocketClient.getInstance().getCurrentSessionInfo().getName() : bundle.getString("PlayerName");
        // Uses the tab selected at run time.
        AssetCategory assetCategory = host.selectedTab;
        GameDialogs.showProfile(string, assetCategory);
    }
}

/*
 * Requests the shop items of the fragment's selected tab for the profile being viewed. The name is
 * the intent's PlayerName extra when the intent has extras, and otherwise the logged-in user's
 * name.
 */
package com.telrorix.testdex;

import android.os.Bundle;

final class LoadProfileRunnable implements Runnable {
    final ProfileAssetFragment host;
    LoadProfileRunnable(ProfileAssetFragment host) { this.host = host; }

    @Override
    public final void run() {
        ActivityHost profileActivity = (ActivityHost) host.getActivity();
        Bundle bundle = profileActivity.getIntent().getExtras();
        String string = bundle == null ? GameSocketClient.getInstance().getCurrentSessionInfo().getUsername() : bundle.getString("PlayerName");
        ShopItemType assetCategory = host.selectedTab;
        PacketFactory2.sendShopItem(string, assetCategory);
    }
}

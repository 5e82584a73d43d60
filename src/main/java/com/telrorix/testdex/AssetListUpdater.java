package com.telrorix.testdex;

import com.brinelor.gamefun.choibaionline.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the possession tab's asset grid with a given item list. It finds the ProfileAssetFragment
 * by looking up the tab registered under the possession tab spec's tag in the host activity's tab
 * manager. It sets the adapter even when the list is null or empty.
 */
final class AssetListUpdater implements Runnable {
    final ActivityHost detailActivity;
    private final List assetList;

    AssetListUpdater(ActivityHost profileDetailActivity, ArrayList arrayList) {
        this.detailActivity = profileDetailActivity;
        this.assetList = arrayList;
    }

    @Override
    public final void run() {
        ProfileAssetFragment assets = (ProfileAssetFragment) ((ActivityHost.TabManager.TabInfo) this.detailActivity.tabManager.tabs.get(this.detailActivity.possessionTabSpec.getTag())).fragment;
        // For a null or empty list, the message depends on the selected tab and on whether the
        // profile is the user's own. For example, an empty Wand tab on someone else's profile
        // shows other_no_baoboi. Other tab types keep their current text.
        if (this.assetList == null || this.assetList.size() == 0) {
            if (assets.selectedTab == ShopItemType.Asset) {
                assets.emptyView.setText(assets.getResources().getString(assets.isOwnProfile() ? R.string.my_no_assest : R.string.other_no_assest));
            } else if (assets.selectedTab == ShopItemType.Wand) {
                assets.emptyView.setText(assets.getResources().getString(assets.isOwnProfile() ? R.string.my_no_baoboi : R.string.other_no_baoboi));
            } else if (assets.selectedTab == ShopItemType.Avatar) {
                assets.emptyView.setText(assets.getResources().getString(assets.isOwnProfile() ? R.string.my_no_avatars : R.string.other_no_avatars));
            }
        }
        assets.gridView.setAdapter(new PossessionAdapter(assets.getActivity(), this.assetList));
    }
}

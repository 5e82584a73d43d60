package com.telrorix.testdex;

final class EmptyStateTask implements Runnable {
    final ProfileDetailActivity detailActivity;

    EmptyStateTask(ProfileDetailActivity profileDetailActivity) {
        this.detailActivity = profileDetailActivity;
    }

    @Override
    public final void run() {
        ProfileAssetFragment assets = (ProfileAssetFragment) ((ProfileDetailActivity.TabManager.TabInfo) this.detailActivity.tabManager.tabs.get(this.detailActivity.possessionTabSpec.getTag())).fragment;
        // The toast is shown on the activity hosting the possession tab fragment, which must be a
        // BaseActivity or the cast fails.
        BaseActivity activity = (BaseActivity) assets.getActivity();
        activity.getResources();
        Toaster.showToast(activity, "Bạn đã thay hình đại diện thành công");
    }
}

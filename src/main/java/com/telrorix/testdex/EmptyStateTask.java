package com.telrorix.testdex;

/**
 * Shows a fixed toast on the activity that hosts the possession tab's asset fragment. It finds
 * that fragment through the host's tab manager by the tab's tag, and the activity must be a
 * BaseActivity.
 */
final class EmptyStateTask implements Runnable {
    final ActivityHost detailActivity;

    EmptyStateTask(ActivityHost profileDetailActivity) {
        this.detailActivity = profileDetailActivity;
    }

    @Override
    public final void run() {
        ProfileAssetFragment assets = (ProfileAssetFragment) ((ActivityHost.TabManager.TabInfo) this.detailActivity.tabManager.tabs.get(this.detailActivity.possessionTabSpec.getTag())).fragment;
        BaseActivity activity = (BaseActivity) assets.getActivity();
        activity.getResources();
        Toaster.showToast(activity, "Bạn đã thay hình đại diện thành công");
    }
}

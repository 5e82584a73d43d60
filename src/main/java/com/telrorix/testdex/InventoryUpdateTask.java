/*
 * Rebuilds the achievements tab's expandable list from a list of RoomConfig entries;
 * ActivityHost.onListReceived queues it on the UI thread. It finds the AchievementFragment through
 * the activity's tab map by the achievements tab tag, and writes straight into the fragment's
 * fields.
 */
package com.telrorix.testdex;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

// Fills in the achievement list of a user's profile.
final class InventoryUpdateTask
        implements Runnable {
    final ActivityHost activity;
    private final List groups;

    InventoryUpdateTask(ActivityHost activityHost, ArrayList arrayList) {
        super();
        this.activity = activityHost;
        this.groups = arrayList;
    }

    @Override
    public final void run() {
        // The fragment comes from the tab map, so it exists only after the achievements tab has
        // been shown.
        AchievementFragment fragment = (AchievementFragment) ((ActivityHost.TabManager.TabInfo) activity.tabManager.tabs.get(activity.achieveTabSpec.getTag())).fragment;
        List list = this.groups;
        // A null list leaves the current achievements untouched.
        if (list != null) {
            AchievementFragment achievemnentFragment1 = fragment;
            // A fresh list is made on every run, so earlier groups are dropped rather than added
            // to.
            achievemnentFragment1.achievements = new ArrayList();
            List rawList = list;
            List<List> dataList = new ArrayList<>();
            int i = 0;
            while (i < rawList.size()) {
                RoomConfig roomConfig = (RoomConfig) rawList.get(i);
                // Each RoomConfig becomes its own group, titled by its game name and
                // holding exactly one child.
                String achievementText = GameUtils.getGameTextName((Context) achievemnentFragment1.getActivity(), roomConfig.flags);
                GroupInfo currentGroup = new GroupInfo(achievementText);
                List<GroupChild> children = new ArrayList<>();
                children.add(new GroupChild(roomConfig));
                currentGroup.items = children;
                achievemnentFragment1.achievements.add(currentGroup);
                ++i;
            }
            // The adapter also receives whether the profile is the viewer's own.
            achievemnentFragment1.adapter = new GameResultAdapter(achievemnentFragment1.getActivity(), achievemnentFragment1.achievements, achievemnentFragment1.isOwnProfile());
            achievemnentFragment1.achievementList.setAdapter(achievemnentFragment1.adapter);
            int j = 0;
            // Every group is expanded, so each single child is visible without a tap.
            while (j < achievemnentFragment1.achievements.size()) {
                achievemnentFragment1.achievementList.expandGroup(j);
                ++j;
            }
        }
    }
}

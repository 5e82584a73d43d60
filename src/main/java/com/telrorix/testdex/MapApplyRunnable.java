package com.telrorix.testdex;

import java.util.HashMap;

/** Đưa danh sách nhà vô địch (-22) vào adapter của màn hình bảng xếp hạng, trên luồng UI */
final class MapApplyRunnable implements Runnable {

    final LeaderboardActivity activity;
    private final HashMap<Integer, String> champions;

    MapApplyRunnable(LeaderboardActivity leaderboardActivity, HashMap<Integer, String> champions) {
        this.activity = leaderboardActivity;
        this.champions = champions;
    }

    @Override
    public final void run() {
        // setChampions rebuilds the visible rows and notifies the list itself.
        this.activity.adapter.setChampions(this.champions);
    }
}

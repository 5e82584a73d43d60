/*
 * Screen listing daily tasks. onCreate inflates the layout, sets the header and shows a banner ad.
 * createTracker returns a BetListPacketHandler built with this activity as its listener and posts
 * a DelayedSendTask. When the list arrives it replaces tasks and refreshes the adapter on the UI
 * thread. A task result is shown through QuestCompleteTask.
 */
package com.telrorix.testdex;

import android.os.Bundle;
import android.widget.ListView;

import archer.adfplay.view.AdCommonBannerView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DailyTaskActivity extends BaseActivity implements BetPacketListener {
    ListView taskList;
    DailyTaskAdapter adapter;
    List<BonusInfo> tasks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.daily_task);
        this.setupHeader("Nhi\u1ec7m v\u1ee5 h\u00e0ng ng\u00e0y", false);
        this.taskList = (ListView)this.findViewById(R.id.lv_dailytask);
        AdCommonBannerView bannerView = (AdCommonBannerView)this.findViewById(R.id.adCommonBannerView);
        GameUtils.showBannerAd(this, bannerView);
    }

    @Override
    protected final ServerMessageHandler createTracker() {
        BetListPacketHandler handler = new BetListPacketHandler(this);
        this.postRunnable(new DelayedSendTask(this));
        return handler;
    }

    /**
     * Sorts in place with StatusComparator; tasks is null until onBetListReceived has run.
     */
    static void sortTasks(DailyTaskActivity activity) {
        Collections.sort(activity.tasks, new StatusComparator(activity));
    }

    @Override
    public final void onBetListReceived(ArrayList list) {
        this.hideLoading();
        // The list is stored as given, then the adapter refresh is handed to the UI thread.
        this.tasks = list;
        this.runOnUiThread(new AdapterRefreshTask(this));
    }

    @Override
    public final void onBetPlaced(byte taskId, int reward, byte rewardType, int progress, int required, int count, boolean completed, String message) {
        this.hideLoading();
        this.runOnUiThread(new QuestCompleteTask(this, taskId, reward, rewardType, progress, required, count, completed, message));
        // Only a positive reward is passed to GameSocketClient through setStatus.
        if(reward > 0) {
            GameSocketClient.getInstance().setStatus(reward);
        }
    }
}

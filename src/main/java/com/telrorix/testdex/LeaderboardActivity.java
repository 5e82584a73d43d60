/*
 * Leaderboard menu screen. onCreate fills a ListView from the leaderboard title and icon arrays
 * plus a champion badge. Clicking a row opens LeaderboardActivity2 with the row's item id as the
 * category. On first resume it posts a LeaderboardRequestTask. Replies are handled by the
 * MapPacketHandler returned from createTracker, and onMapLoaded hides the loading indicator and
 * applies the received map through a MapApplyRunnable.
 */
package com.telrorix.testdex;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.HashMap;

/** Màn hình bảng xếp hạng: danh sách bảng xếp hạng có thể chọn */
public class LeaderboardActivity extends BaseActivity implements MapCallback, AdapterView.OnItemClickListener {

    private ListView listView;
    GameListAdapter adapter;

    @Override
    protected final void onFirstResume() {
        postRunnable(new LeaderboardRequestTask(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leaderboard_main);
        setupHeader(getString(R.string.leaderboard_header), false);
        listView = (ListView) findViewById(R.id.list);
        listView.setOnItemClickListener(this);
        String[] titles = getResources().getStringArray(R.array.leaderboard_items);
        // The TypedArray is handed to the adapter and is not recycled in this class.
        TypedArray icons = getResources().obtainTypedArray(R.array.leaderboard_imgs);
        Drawable champion = getResources().getDrawable(R.drawable.champion_badge);
        // Titles and icons come from two separate resource arrays; an icon is matched to a title
        // only by its index in both arrays.
        adapter = new GameListAdapter(this, titles, icons, champion);
        listView.setAdapter(adapter);
    }

    @Override
    protected final ServerMessageHandler createTracker() {
        return new MapPacketHandler(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(this, LeaderboardActivity2.class);
        // The clicked row's game index (the adapter's item id) is passed as the category.
        intent.putExtra("leaderBoardCategory", (int) l);
        startActivity(intent);
    }

    @Override
    public final void onMapLoaded(HashMap<Integer, String> mapContent) {
        // hideLoading is called directly on the calling thread, while the map is applied through
        // runOnUiThread.
        hideLoading();
        // runOnUiThread runs the task at once when already on the UI thread and queues it
        // otherwise.
        runOnUiThread(new MapApplyRunnable(this, mapContent));
    }
}

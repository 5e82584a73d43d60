/*
 * Shows soccer bet statistics in three tabs, each fetched by a command-24 request whose sub-type
 * is kept in category. A tab press restyles the three toggle buttons and posts that request, and
 * onFirstResume posts the request for the starting category. Replies come back through the
 * PokerViewCallback methods: onCardsDealt gets the list rows and onRoundResult gets one bet's
 * detail. Each of these hides the loading indicator and then touches views inside runOnUiThread.
 */
package com.telrorix.testdex;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.ArrayList;

/**
 * Soccer bet statistics in three tabs: the latest bets (24/6), the user's own bets (24/3) and the
 * top winnings (24/7). Tapping one of the user's bets asks for its detail (24/4).
 */
public class GameActivity3 extends BaseActivity
  implements PokerViewCallback, View.OnClickListener, AdapterView.OnItemClickListener
{
  /**
   * Starts at 6, the latest-bets tab, which matches the button marked pressed in onCreate. The
   * adapter and onItemClick both read it.
   */
  int category = 6;
  ListView listView;
  private Button latestButton;
  private Button myBetButton;
  private Button top5Button;
  private BetDetailDialog detailDialog;

  @Override
  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    case R.id.btnBack:
      // Back is left to BaseActivity's click handling.
      super.onClick(paramView);
      return;
    case R.id.btn_latestplayers:
      showTab(this.latestButton, 6);
      return;
    case R.id.btn_mybet:
      showTab(this.myBetButton, 3);
      return;
    case R.id.btn_top5winner:
      showTab(this.top5Button, 7);
      return;
    default:
      break;
    }
  }

  private void showTab(Button pressed, int tab)
  {
    this.latestButton.setBackgroundResource(R.drawable.bg_toggle_lode_normal);
    this.myBetButton.setBackgroundResource(R.drawable.bg_toggle_lode_normal);
    this.top5Button.setBackgroundResource(R.drawable.bg_toggle_lode_normal);
    pressed.setBackgroundResource(R.drawable.bg_toggle_lode_pressed);
    // Set before the request is posted, so the reply's adapter and later item clicks use the new
    // tab.
    this.category = tab;
    postRunnable(new FootballRequestTask(tab, null));
  }

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.lodestat_screen);
    setupHeader("Th\u1ed1ng k\u00ea B\u00f3ng \u0111\u00e1", false);
    this.latestButton = ((Button)findViewById(R.id.btn_latestplayers));
    this.myBetButton = ((Button)findViewById(R.id.btn_mybet));
    this.top5Button = ((Button)findViewById(R.id.btn_top5winner));
    this.latestButton.setBackgroundResource(R.drawable.bg_toggle_lode_pressed);
    this.latestButton.setOnClickListener(this);
    this.myBetButton.setOnClickListener(this);
    this.top5Button.setOnClickListener(this);
    this.listView = ((ListView)findViewById(R.id.lv_statLotteBetting));
    this.listView.setEmptyView(findViewById(R.id.empty_list_view));
    this.listView.setOnItemClickListener(this);
  }

  @Override
  protected final void onFirstResume()
  {
    super.onFirstResume();
    postRunnable(new FootballRequestTask(this.category, null));
  }

  @Override
  protected final ServerMessageHandler createTracker()
  {
    return new RankingPacketHandler(this);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // Only the user's own bets have a detail to show.
    if (this.category == 3) {
      // The adapter's row id, narrowed to int, is sent as the bet id of the 24/4 detail request.
      postRunnable(new FootballRequestTask(4, (int) id));
    }
  }

  @Override
  public final void onCardsDealt(final ArrayList items)
  {
    hideLoading();
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // category is read when this runs, not when the reply arrived, so a tab switched in
        // between labels the rows with the newer tab.
        listView.setAdapter(new FootballBetAdapter(GameActivity3.this, items, category));
      }
    });
  }

  @Override
  public final void onRoundResult(final int stake, final boolean single, final int result, final ArrayList items)
  {
    hideLoading();
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // Only one detail dialog stays open, because the previous one is dismissed before the new
        // one replaces it.
        if (detailDialog != null) {
          detailDialog.dismiss();
        }
        detailDialog = new BetDetailDialog(GameActivity3.this, stake, single, result, items);
        detailDialog.show();
      }
    });
  }
}

/*
 * Screen with three tab buttons (latest players, my bets, top 5 winners) above a list. Choosing a
 * tab highlights its button, sets currentTab and posts a SendStatusRunnable; the first resume does
 * the same for the latest tab. Results arrive through onHandsUpdated, which calls hideLoading and
 * sets the list contents on the UI thread via SetAdapterRunnable. createTracker supplies a
 * ModePacketHandler for this activity.
 */
package com.telrorix.testdex;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.ArrayList;

public class StatisticsActivity extends BaseActivity
  implements PokerHandsListener, View.OnClickListener
{
  /**
   * Set before every SendStatusRunnable is posted with this activity, so the runnable can always
   * read the chosen tab.
   */
  ListFilter currentTab;
  private Button latestButton;
  ListView listView;
  private Button myBetButton;
  private Button top5Button;
  
  @Override
  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    case R.id.btnBack:
      // Only the back button reaches the parent's onClick; the tab cases return without calling
      // it.
      super.onClick(paramView);
      break;
    case R.id.btn_latestplayers:
      // Exactly one of the three buttons gets the pressed background, and the other two are reset
      // to normal.
      this.latestButton.setBackgroundResource(R.drawable.bg_toggle_lode_pressed);
      this.myBetButton.setBackgroundResource(R.drawable.bg_toggle_lode_normal);
      this.top5Button.setBackgroundResource(R.drawable.bg_toggle_lode_normal);
      this.currentTab = ListFilter.Latest;
      postRunnable(new SendStatusRunnable(this));
      return;
    case R.id.btn_mybet:
      this.latestButton.setBackgroundResource(R.drawable.bg_toggle_lode_normal);
      this.myBetButton.setBackgroundResource(R.drawable.bg_toggle_lode_pressed);
      this.top5Button.setBackgroundResource(R.drawable.bg_toggle_lode_normal);
      this.currentTab = ListFilter.InHand;
      postRunnable(new SendStatusRunnable(this));
      return;
    case R.id.btn_top5winner:
      this.latestButton.setBackgroundResource(R.drawable.bg_toggle_lode_normal);
      this.myBetButton.setBackgroundResource(R.drawable.bg_toggle_lode_normal);
      this.top5Button.setBackgroundResource(R.drawable.bg_toggle_lode_pressed);
      this.currentTab = ListFilter.TopWinning;
      postRunnable(new SendStatusRunnable(this));
      return;
    default:
      break;
    }
  }
  
  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.lodestat_screen);
    setupHeader("Th\u1ed1ng k\u00ea L\u00f4 \u0110\u1ec1", false);

    this.latestButton = ((Button)findViewById(R.id.btn_latestplayers));
    this.myBetButton = ((Button)findViewById(R.id.btn_mybet));
    this.top5Button = ((Button)findViewById(R.id.btn_top5winner));
    // Latest starts highlighted to match onFirstResume, which loads that tab.
    this.latestButton.setBackgroundResource(R.drawable.bg_toggle_lode_pressed);
    this.latestButton.setOnClickListener(this);
    this.myBetButton.setOnClickListener(this);
    this.top5Button.setOnClickListener(this);
    this.listView = ((ListView)findViewById(R.id.lv_statLotteBetting));
    // The empty view is shown in place of the list while it has no rows.
    this.listView.setEmptyView(findViewById(R.id.empty_list_view));
  }
  
  @Override
  protected final void onFirstResume()
  {
    super.onFirstResume();
    // The first load uses the Latest tab, matching the button highlighted in onCreate.
    this.currentTab = ListFilter.Latest;
    postRunnable(new SendStatusRunnable(this));
  }
  
  @Override
  protected final ServerMessageHandler createTracker()
  {
    return new ModePacketHandler(this);
  }
  
  @Override
  public final void onHandsUpdated(ArrayList paramArrayList)
  {
    hideLoading();
    // hideLoading runs on the calling thread, while the list change is posted to the UI thread
    // because Android views must be changed there.
    runOnUiThread(new SetAdapterRunnable(this, paramArrayList));
  }
}

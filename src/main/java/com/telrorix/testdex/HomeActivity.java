/*
 * Runs the game client's home screen. onCreate places a GameMenuFragment in the frame container
 * and reads the launch extras. Depending on those extras, it may start a news popup fetch and a
 * push-registration task, and it labels the money button as either top-up or leaderboard. Button
 * clicks in onBtnclick either open other activities or go through showFragment, which swaps the
 * settings and free-gold fragments in and out over a single back-stack entry; hideFragments and
 * onBackPressed undo that swap. Socket-side callbacks are posted to the UI thread as runnables or
 * acted on only while the SettingsFragment is visible. Two AsyncTasks fetch remote news HTML and a
 * promoted-app list, and the second reports back through onResult to drive the suggestion badge.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.net.URL;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Serves as the GameViewListener for the game socket layer, so most public final methods below are
 * server callbacks rather than UI events.
 */
public class HomeActivity extends BaseActivity
implements GameViewListener
{
	    /**
	     * Menu fragment created in onCreate; updateHud casts it to GameMenuFragment, so it must
	     * keep that type.
	     */
	    Fragment mainFragment = null;
	    /**
	     * Read from the "getDailyBonus" extra; when false, the news popup drops its last entry and
	     * consults the per-day "showPopupEvent" preference first.
	     */
	    private boolean dailyBonus = false;
	    private byte bonusType = 0;
	    private Handler handler = new Handler();
	    private boolean activityCreated = false;
	    /**
	     * Filled by NewsPopupTask on its background thread and read back in its onPostExecute.
	     */
	    List<Notice> newsList = new ArrayList();
	    /**
	     * Null whenever not shown: hideFragments nulls it after detaching, so the next
	     * showFragment call builds a fresh instance.
	     */
	    Fragment configFragment;
	    Fragment freeGoldFragment;
	    private TextView titleView;
	    /**
	     * Snapshot of the socket client's keepAlive taken in onCreate (false when there is no
	     * client); it gates the news popup and the app-suggestion task.
	     */
	    boolean isPremium;
	    /**
	     * homeTitle is shown while a side fragment is open, and missionTitle once the menu is back
	     * in front.
	     */
	    private String homeTitle = "Home";
        private String missionTitle = "Nhiệm vụ";

	    Button appSuggestionButton;
	    private RelativeLayout suggestionLayout;
	    GameApplication appContext;
	    /**
	     * Kept so onDestroy can cancel the registration task; clearRegistrationTask resets it.
	     */
	    AsyncTask<Object, Void, Object> suggestionTask;
	    String regId;

	    /**
	     * Static, so the value written by updateHud is shared by every HomeActivity instance.
	     */
	    public static int lastSelectedId = 0;
	    private EventDialog newsDialog;
	    private boolean showTopUp = false;

	    private Animation blinkAnimation;
	    /**
	     * The previous run's not-installed list; onResult compares a new result against it to
	     * decide whether the badge blinks.
	     */
	    private String notInstalledPackages = "";
	    /**
	     * Request code for AppSuggestionActivity. onActivityResult treats code 1 separately and
	     * reads any other code as a game-install result.
	     */
	    private int suggestionRequestCode = 2;
	    /**
	     * Stays true until AppSuggestionActivity has returned once; after that onResult stops
	     * adding the blink animation.
	     */
	    private boolean suggestionPending = true;

  /**
   * Static so code holding only the activity reference can clear the field, leaving nothing for
   * onDestroy to cancel.
   */
  static void clearRegistrationTask(HomeActivity activity) {
    activity.suggestionTask = null;
  }

  /**
   * Supplies a ReferralPacketHandler bound to this activity as its ServerMessageHandler.
   */
  protected final ServerMessageHandler createTracker() {
    return new ReferralPacketHandler(this);
  }

  /**
   * Built once at class load from AppConstants.newsIp and handed to each AppSuggestionTask.
   */
  private static String promoteAppUrl = String.format("http://%s/WebCommon/promote_app", new Object[] { AppConstants.newsIp });

  public void onCreate(Bundle savedInstanceState)
  {
    this.activityCreated = true;
    super.onCreate(savedInstanceState);

    setContentView(R.layout.main_screen);

    // With no socket client the screen is treated as non-premium rather than failing here.
    this.isPremium = (GameSocketClient.getInstance() == null ? false : GameSocketClient.getInstance().keepAlive);
    this.showTopUp = (this.isPremium || AppConstants.googleIapEnabled);
    
    // On a new instance this is always null, so the menu fragment is added once;
    // commitAllowingStateLoss lets the commit proceed even if state was already saved.
    if (this.mainFragment == null)
    {
      FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
      this.mainFragment = new GameMenuFragment();
      ft.add(R.id.frame_container, this.mainFragment, "mainItems").commitAllowingStateLoss();
    }

    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      this.dailyBonus = bundle.getBoolean("getDailyBonus");
      this.bonusType = bundle.getByte("bonusType");
      // The news popup is fetched only for premium sessions launched with extras.
      if (this.isPremium)
        new NewsPopupTask().execute(new Void[0]);
      // A sender id of "-1" switches push registration off entirely.
      if (!AppConstants.gcmSenderId.equalsIgnoreCase("-1")) {
        boolean isNetworkReady = false;
        this.appContext = ((GameApplication)getApplicationContext());

        // Registration proceeds if any one network reports CONNECTED; a null manager or null
        // network array leaves isNetworkReady false.
        ConnectivityManager connManager = (ConnectivityManager)this.appContext.getSystemService("connectivity");
        
        if (connManager != null) {
          NetworkInfo[] networkInfos = connManager.getAllNetworkInfo();
          if (networkInfos != null) {
            for (int f = 0; f < networkInfos.length; f++) {
              if (networkInfos[f].getState() == NetworkInfo.State.CONNECTED) {
                isNetworkReady = true;
                break;
              }
            }
          }
        }

        // Any exception from the Play Services check or the registration steps is caught and
        // ignored, so the rest of onCreate still runs.
        if (isNetworkReady)
          try
          {
            boolean isPlayServicesAvailable = false;
            // Zero means available; a non-zero error the user cannot resolve also finishes the
            // activity, though onCreate keeps running afterwards.
            int errorCode = PlayServicesHelper.checkPlayServices(this);

            if (errorCode != 0) {
              if (!PlayServicesHelper.isUserResolvable(errorCode)) {
                finish();
              }
              isPlayServicesAvailable = false;
            } else {
              isPlayServicesAvailable = true;
            }
            if (isPlayServicesAvailable) {
              SharedPreferences prefs = getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE);
              String registrationId = prefs.getString("regId", "");
              // Integer.MIN_VALUE marks "no version stored", and the update check on the version
              // skips that value.
              int registeredVersion = prefs.getInt("appVersion", -2147483648);
              int currentVersion = GcmHelper.getAppVersion(this);
              SharedPreferences gcmPrefs = getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE);
              boolean onServer = gcmPrefs.getBoolean("onServer", false);
              if (onServer) {
                // A missing expiration time defaults to -1, which any current time exceeds, so the
                // server flag then counts as expired.
                long expirationTime = gcmPrefs.getLong("onServerExpirationTime", -1L);
                if (System.currentTimeMillis() > expirationTime) {
                  new StringBuilder("flag expired on: ").append(new Timestamp(expirationTime));
                  onServer = false;
                }
              }
              // The stored id is dropped after an app update or when the server flag is missing or expired
              if (((registeredVersion != -2147483648) && (registeredVersion < currentVersion)) || (!onServer)) {
                GcmHelper.storeRegistrationId(this, "");
                registrationId = "";
              }
              this.regId = registrationId;
              // No id stored, or the one stored was dropped above: the task fetches one and posts it to the server
              if (InputValidator.isEmpty(this.regId)) {
                this.suggestionTask = new ServerRegistrationTask(this);
                this.suggestionTask.execute(new Void[] { null, null, null });
              }
            }
          }
          catch (Exception localException)
          {
          }
      } 
    }
    getResources();

    TextView moneyText = (TextView)findViewById(R.id.txt_addMoney);
    ImageView moneyIcon = (ImageView)findViewById(R.id.img_addmoney);

    this.titleView = ((TextView)findViewById(R.id.tv_home));
    this.titleView.setText(missionTitle);

    // Bonus percent for the current table type; values above zero are appended to the top-up
    // label.
    int topUpBonusPercent = BonusHelper.getBonusPercent(GameSocketClient.getInstance().getTableType());
    this.suggestionLayout = ((RelativeLayout)findViewById(R.id.pl_appSuggessionNew));

    this.appSuggestionButton = ((Button)findViewById(R.id.btn_appSuggessionNew));
    // Gravity 17 is center and unit 1 is dip, giving centered 12dip text.
    this.appSuggestionButton.setGravity(17);
    this.appSuggestionButton.setTextSize(1, 12.0F);
    getResources();
    this.appSuggestionButton.setTextColor(-63977);
    this.appSuggestionButton.setVisibility(View.VISIBLE);

    // Picks the label and icon for the money button. For example, with deviceFlagUnused false,
    // showTopUp true and a bonus of 10, the label becomes "Nạp tiền (+10%)" with the credit-card
    // icon; otherwise the leaderboard label and icon are used.
    String topUpString;
    int suggestionImage2;
    if (AppConstants.deviceFlagUnused)
    {
      if (GameSocketClient.getInstance().keepAlive)
      {
        topUpString = "Cao thủ";
        suggestionImage2 = R.drawable.leaderboard;

        // True only when VersionChecker reports Same for the installed version name against
        // previewVersion and minVersion; in that case the leaderboard label is kept.
        boolean isDeviceActive = (AppConstants.deviceFlagUnused) && (VersionChecker.checkUpdate(GameUtils.getAppVersionName(this), AppConstants.previewVersion, AppConstants.minVersion) == VersionChecker.UpdateResult.Same);

        if (!isDeviceActive)
        {
          topUpString = "Nạp tiền";
          suggestionImage2 = R.drawable.credit_card;
          if (topUpBonusPercent > 0)
          {
            topUpString = new StringBuilder(String.valueOf(topUpString)).append(" (+").append(String.valueOf(topUpBonusPercent)).append("%)").toString();
          }
        }
      }
      else
      {
        topUpString = "Cao thủ";
        suggestionImage2 = R.drawable.leaderboard;
      }
    }
    else if (this.showTopUp)
    {
      topUpString = "Nạp tiền";
      suggestionImage2 = R.drawable.credit_card;
      if (topUpBonusPercent > 0)
      {
        topUpString = new StringBuilder(String.valueOf(topUpString)).append(" (+").append(String.valueOf(topUpBonusPercent)).append("%)").toString();
      }
    }
    else
    {
      topUpString = "Cao thủ";
      suggestionImage2 = R.drawable.leaderboard;
    }
    moneyText.setText(topUpString);
    moneyIcon.setImageDrawable(getResources().getDrawable(suggestionImage2));

    // The suggestion slot shows the leaderboard entry unless the session is premium and a device
    // setting exists, the same pair that onBtnclick checks for that button.
    if ((!this.isPremium) || (!AppConstants.hasDeviceSetting())) {
      ImageView suggestionImage1 = (ImageView)findViewById(R.id.img_appSuggession);
      if (suggestionImage1 != null) {
        suggestionImage1.setImageDrawable(getResources().getDrawable(R.drawable.leaderboard));
      }
      TextView suggestionText = (TextView)findViewById(R.id.txt_appSuggession);
      if (suggestionText != null)
        suggestionText.setText("Cao thủ");
    }
  }

  /**
   * Dismisses the news dialog so it does not stay attached to an activity that is no longer
   * visible.
   */
  protected void onStop()
  {
    if ((this.newsDialog != null) && (this.newsDialog.isShowing()))
    {
      this.newsDialog.dismiss();
    }
    super.onStop();
  }

  protected void onDestroy()
  {
    // cancel(true) lets the registration task be interrupted if it is still running.
    if (this.suggestionTask != null) {
      this.suggestionTask.cancel(true);
    }
    if ((this.newsDialog != null) && (this.newsDialog.isShowing()))
    {
      this.newsDialog.dismiss();
    }
    super.onDestroy();
  }

  /**
   * Runs the app-suggestion fetch for premium sessions with a device setting. It loads the last
   * saved not-installed list for onResult's comparison, then blanks "appsSuggession" before the
   * task writes a fresh response under that key.
   */
  protected final void onFirstResume()
  {
    super.onFirstResume();
    if ((this.isPremium) && (AppConstants.hasDeviceSetting())) {
      SharedPreferences sharedPref = getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE);

      if (sharedPref.contains("appsNotInstallPackage")) {
        this.notInstalledPackages = sharedPref.getString("appsNotInstallPackage", "");
      }
      SharedPreferences.Editor editor = getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE).edit();
      editor.putString("appsSuggession", "").commit();
      new AppSuggestionTask(this).execute(new String[] { promoteAppUrl });
    }
  }

  protected void onResume()
  {
    super.onResume();
    // A packet with code -45 and no body is sent on every resume, not just the first.
    Packet2 packet = PacketFactory.create(null, (byte)-45);
    GameSocketClient.getInstance().sendRequest(packet);
  }

  /**
   * Server callback; the HUD update is posted to the UI thread through HudUpdateRunnable.
   */
  public final void setState(byte chairOrderIndex, byte followType, int fixedBet)
  {
    runOnUiThread(new HudUpdateRunnable(this, chairOrderIndex, followType, fixedBet));
  }

  /**
   * Fills the HUD. The avatar index selects a ClassCatalog item whose name loads an asset
   * drawable, and the balance is formatted with locale grouping (1234567 gives 1,234,567 in an
   * English locale) while also selecting a rank text.
   */
  static void updateHud(HomeActivity activity, byte unreadMailCount, byte avatarIndex, int selectedId)
  {
    ((ImageView)activity.findViewById(R.id.user_avatar)).setImageDrawable(GameUtils.loadAssetDrawable(activity, ClassCatalog.getInstance().items.get(avatarIndex).name));
    ((TextView)activity.findViewById(R.id.player_money))
      .setText(String.format("%,d", Integer.valueOf(GameSocketClient.getInstance().getCurrentSessionInfo().getBalance())));
    ((TextView)activity.findViewById(R.id.player_class)).setText(NumberFormatter.rankFor(GameSocketClient.getInstance().getCurrentSessionInfo().getBalance()));
    TextView unreadMailText = (TextView)activity.findViewById(R.id.player_unreadmail);
    unreadMailText.setText(String.valueOf(unreadMailCount));
    Animation scaleAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_scale);
    // The scale animation is attached only while there is unread mail; at zero any previous
    // animation is cleared.
    if (unreadMailCount > 0) {
      unreadMailText.setAnimation(scaleAnimation);
    } else {
      unreadMailText.clearAnimation();
    }
    lastSelectedId = selectedId;
    ((GameMenuFragment)activity.mainFragment).updateBadge(selectedId);
  }

  /**
   * Routes clicks: main, free-gold and config go to showFragment, back opens the exit dialog, and
   * the other buttons start activities.
   */
  public void onBtnclick(View view)
  {
    switch (view.getId()) {
    case R.id.btn_message:
      startActivity(new Intent(this, MailboxActivity.class));
      break;
    case R.id.btn_profile:
      startActivity(new Intent(this, ActivityHost.class));
      break;
    case R.id.btn_main:
      showFragment(view.getId());
      break;
    case R.id.btn_friendlist:
      startActivity(new Intent(this, FriendListActivity.class));
      break;
    case R.id.btnBack:
      showExitDialog();
      break;
    case R.id.btn_freegold:
      showFragment(view.getId());
      break;
    case R.id.btn_config:
      showFragment(view.getId());
      break;
    case R.id.btn_appSuggessions:
      // The suggestion button opens the leaderboard unless the live keepAlive flag and a device
      // setting both hold, in which case it opens AppSuggestionActivity for a result.
      if ((!GameSocketClient.getInstance().keepAlive) || (!AppConstants.hasDeviceSetting())) {
        startActivity(new Intent(this, LeaderboardActivity.class));
      }
      else
      {
        Intent appSuggesstionIntent = new Intent(this, AppSuggestionActivity.class);
        startActivityForResult(appSuggesstionIntent, this.suggestionRequestCode);
      }

      break;
    case R.id.btn_money:
    	// Uses the same decision as the money label in onCreate, so the button opens the screen
    	// its label names.
    	if (!AppConstants.deviceFlagUnused)
        {
          if (this.showTopUp)
            startActivity(new Intent(this, AddMoneyActivity.class));
          else
            startActivity(new Intent(this, LeaderboardActivity.class));
        }
        else if (GameSocketClient.getInstance().keepAlive)
        {
          boolean f = (AppConstants.deviceFlagUnused) && (VersionChecker.checkUpdate(GameUtils.getAppVersionName(this), AppConstants.previewVersion, AppConstants.minVersion) == VersionChecker.UpdateResult.Same);
          if (f) {
            startActivity(new Intent(this, LeaderboardActivity.class));
          } else {
            startActivity(new Intent(this, AddMoneyActivity.class));
          }
        }
        else {
          startActivity(new Intent(this, LeaderboardActivity.class));
        }

    }

  }

  /**
   * Toggles side fragments. Example for free-gold: the first click creates the fragment, adds a
   * "mainItems" back-stack entry and replaces the menu; a second click while it is visible
   * detaches and nulls it, pops the stack and restores missionTitle.
   */
  private void showFragment(int id)
  {
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction ft = fragmentManager.beginTransaction();
    switch (id) {
    case R.id.btn_freegold:
      if (this.freeGoldFragment == null) {
        this.freeGoldFragment = new ReferralMenuFragment();
        this.titleView.setText(homeTitle);
      } else if (this.freeGoldFragment.isVisible()) {
        // hideFragments commits ft itself, which is why this path returns before the commit at the
        // end.
        hideFragments(ft);
        fragmentManager.popBackStackImmediate();
        this.titleView.setText(missionTitle);
        return;
      }

      // Only the first side fragment adds a back-stack entry; switching between free-gold and
      // config reuses it, so a single pop returns to the menu.
      if (fragmentManager.getBackStackEntryCount() == 0) {
        ft.addToBackStack("mainItems");

        this.titleView.setText(homeTitle);
      }
      ft.setTransition(4097);
      ft.replace(R.id.frame_container, this.freeGoldFragment, "freeGold");
      break;
    case R.id.btn_main:
      // This case never commits ft. With an empty back stack it may open DailyTaskActivity;
      // otherwise it pops back to the menu.
      if (this.mainFragment == null) {
        this.mainFragment = new GameMenuFragment();
        this.titleView.setText(missionTitle);
      }
      if (fragmentManager.getBackStackEntryCount() == 0)
      {
        boolean f = (AppConstants.deviceFlagUnused) && (VersionChecker.checkUpdate(GameUtils.getAppVersionName(this), AppConstants.previewVersion, AppConstants.minVersion) == VersionChecker.UpdateResult.Same);
        if (!f)
          startActivity(new Intent(this, DailyTaskActivity.class));
      }
      else {
        this.titleView.setText(missionTitle);
        hideFragments(ft);
        fragmentManager.popBackStackImmediate();
      }

      return;
    case R.id.btn_config:
      if (this.configFragment == null) {
        this.configFragment = new SettingsFragment();
        this.titleView.setText(homeTitle);
      }
      else if (this.configFragment.isVisible()) {
        hideFragments(ft);
        fragmentManager.popBackStackImmediate();
        this.titleView.setText(missionTitle);
        return;
      }

      if (fragmentManager.getBackStackEntryCount() == 0) {
        ft.addToBackStack("mainItems");
        this.titleView.setText(homeTitle);
      }
      ft.setTransition(4097);
      ft.replace(R.id.frame_container, this.configFragment, "config");
    }

    ft.commitAllowingStateLoss();
  }

  /**
   * Code 1 sends a -34 packet, the suggestion code reloads the suggestion list, and any other code
   * is mapped by AppConstants.getGameName to the game whose install is being checked.
   */
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 1) {
      Packet2 packet = PacketFactory.create(new PacketReader(), (byte)-34);
      GameSocketClient.getInstance().sendRequest(packet);
    }
    else if (requestCode == this.suggestionRequestCode) {
      this.suggestionPending = false;

      SharedPreferences sharedPref = getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE);

      if (sharedPref.contains("appsNotInstallPackage")) {
        this.notInstalledPackages = sharedPref.getString("appsNotInstallPackage", "");
      }
      if ((this.isPremium) && (AppConstants.hasDeviceSetting()))
        new AppSuggestionTask(this).execute(new String[] { promoteAppUrl });
    }
    else {
      String packageName = AppConstants.getGameName(requestCode);
      String pkgName = "";
      if (packageName.contains("market://details?id="))
      {
        pkgName = packageName.substring("market://details?id=".length());
        pkgName = pkgName.split("&")[0].trim();
      }
      else {
        pkgName = packageName;
      }
      if (pkgName == null) {
        return;
      }
      // The install reward is requested only when the package is installed and PrefsHelper
      // confirms it is within its 48-hour window; otherwise a confirm dialog asks the user to wait
      // and return.
      if ((!GameUtils.isPackageInstalled(this, pkgName)) || (!PrefsHelper.isWithin48Hours(this, pkgName)))
      {
        getResources();
        String errorMessage = "Quá trình cài đặt vẫn chưa hoàn tất, bạn vui lòng chờ ứng dụng cài đặt thành công và quay lại mục \"Tiền thưởng\" để nhận thưởng";

        runOnUiThread(new ConfirmDialogRunnable(this, errorMessage));
      } else {
        PacketFactory2.sendPairAlt(pkgName, GameUtils.getDeviceId2(this));
      }
    }
  }

  /**
   * Detaches whichever side fragment is visible, nulls its field, and commits the given
   * transaction, so callers must not commit that transaction again.
   */
  private void hideFragments(FragmentTransaction ft)
  {
    if ((this.configFragment != null) && (this.configFragment.isVisible())) {
      ft.detach(this.configFragment);
      this.configFragment = null;
    }
    
    if ((this.freeGoldFragment != null) && (this.freeGoldFragment.isVisible())) {
      ft.detach(this.freeGoldFragment);
      this.freeGoldFragment = null;
    }

    ft.commitAllowingStateLoss();
  }

  public void onBackPressed()
  {
    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    hideFragments(ft);
    // If the back stack is empty, there is nothing to pop and the exit dialog opens instead.
    if (fm.popBackStackImmediate())
      this.titleView.setText(missionTitle);
    else
      showExitDialog();
  }

  /**
   * Performs a GET with 10-second connect and read timeouts, asking for gzip. The body is buffered
   * before the finally block shuts the client down, so it stays readable afterwards. Lines are
   * joined without separators, so "a\nb" comes back as "ab".
   */
  public static String fetchUrl(String urlToPull)
    throws IOException, URISyntaxException
  {
    URL url = new URL(urlToPull);

    HttpGet httpGet = new HttpGet(url.toURI());
    httpGet.addHeader("Accept-Encoding", "gzip");

    HttpParams httpParameters = new BasicHttpParams();

    HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);

    HttpConnectionParams.setSoTimeout(httpParameters, 10000);

    DefaultHttpClient httpclient = new DefaultHttpClient(httpParameters);

    HttpResponse response;
    BufferedHttpEntity entity;
    try {
      response = httpclient.execute(httpGet);
      entity = new BufferedHttpEntity(response.getEntity());
    } finally {
      httpclient.getConnectionManager().shutdown();
    }
    InputStream stream = entity.getContent();

    Header contentEncoding = response.getFirstHeader("Content-Encoding");
    // The stream is unzipped only when the server actually answered with gzip content encoding.
    if ((contentEncoding != null) && (contentEncoding.getValue().equalsIgnoreCase("gzip")))
    {
      stream = new GZIPInputStream(stream);
    }

    BufferedReader reader = new BufferedReader(new InputStreamReader(stream), 8192);
    StringBuffer strBuf = new StringBuffer();
    String line;
    while ((line = reader.readLine()) != null) {
      strBuf.append(line);
    }
    reader.close();
    return strBuf.toString();
  }

  public final void onRefresh()
  {
    runOnUiThread(new MoneyUpdater(this));
  }

  public final void sendCommandWithArg(byte code, int command)
  {
    runOnUiThread(new UpdateTableTask(this, code, command));
  }

  public final void sendCommand(byte command)
  {
    runOnUiThread(new VisibleFragmentTask(this, command));
  }

  /**
   * Loading is hidden in every case, but the dialog task runs only while the settings fragment is
   * visible.
   */
  public final void setToggles(boolean a, boolean b, boolean i)
  {
    hideLoading();
    if ((this.configFragment != null) && (this.configFragment.isVisible()))
    {
      runOnUiThread(new ShowDialogTask(this, a, b, i));
    }
  }

  public final void onTypeSelected(byte accountType)
  {
    hideLoading();
    if ((this.configFragment != null) && (this.configFragment.isVisible())) {
      SettingsFragment registerFragment = (SettingsFragment)this.configFragment;
      if ((registerFragment.dialog != null) && (registerFragment.dialog.isShowing())) {
        // Code 1 means success: the new name is stored in the session, and if saved credentials
        // exist they are rewritten with it and the login flag is set. Any other code shows the
        // error text that GameUtils maps it to.
        if (accountType == 1)
        {
          GameSocketClient.getInstance().getCurrentSessionInfo().setUsername(registerFragment.dialog.currentName);

          registerFragment.getActivity().runOnUiThread(new ShowUsernameTask(registerFragment));
          
          CredentialStore credential = new SharedCredentialStore();


          if (PrefsHelper.loadCredentials(credential, registerFragment.getActivity())) {
            SharedPreferences.Editor editor = registerFragment.getActivity().getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE)
              .edit();
            editor.putBoolean("isLoginedSuccess", true);
            editor.commit();
            credential.setUsername(registerFragment.dialog.currentName);
            credential.setPassword(GameSocketClient.getInstance().getCurrentSessionInfo().getPassword());

            PrefsHelper.saveCredentials(credential, registerFragment.getActivity());
          }
          registerFragment.dialog.dismiss(); 
        }
        else
        {
          int errorRes = GameUtils.getFbErrorStringRes(accountType);

          String errorText = registerFragment.getResources().getString(errorRes);
          registerFragment.getActivity().runOnUiThread(new InfoDialogTask(registerFragment, errorText));
        }
      }
    }
  }

  /**
   * Every code reaching this callback is shown as an error message in the settings fragment.
   */
  public final void onStakeSelected(byte currentBaseMoney)
  {
    hideLoading();
    if ((this.configFragment != null) && (this.configFragment.isVisible())) {
      SettingsFragment registerFragment = (SettingsFragment)this.configFragment;
      int errorRes = GameUtils.getFbErrorStringRes(currentBaseMoney);

      String errorText = registerFragment.getResources().getString(errorRes);
      registerFragment.getActivity().runOnUiThread(new InfoDialogRunnable2(registerFragment, errorText));
    }
  }

  /**
   * Updates the session name and status, marks the login as successful, and saves credentials that
   * use the dialog's currentLink as the stored password before showing the linked dialog.
   */
  public final void onSeatChanged(int n)
  {
    hideLoading();
    if ((this.configFragment != null) && (this.configFragment.isVisible())) {
      SettingsFragment registerFragment = (SettingsFragment)this.configFragment;

      GameSocketClient.getInstance().getCurrentSessionInfo().setUsername(registerFragment.dialog.currentName);
      // The status is set twice in order, first to the negated balance and then to n.
      GameSocketClient.getInstance().setStatus(-GameSocketClient.getInstance().getCurrentSessionInfo().getBalance());
      
      GameSocketClient.getInstance().setStatus(n);

      CredentialStore fm = new SharedCredentialStore();


      if (PrefsHelper.loadCredentials(fm, registerFragment.getActivity())) {
        SharedPreferences.Editor editor = registerFragment.getActivity().getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE)
          .edit();
        editor.putBoolean("isLoginedSuccess", true);
        editor.commit();
        fm.setUsername(GameSocketClient.getInstance().getCurrentSessionInfo().getUsername());
        fm.setPassword(registerFragment.dialog.currentLink);

        PrefsHelper.saveCredentials(fm, registerFragment.getActivity());
      }

      registerFragment.getActivity().runOnUiThread(new FacebookLinkedDialogTask(registerFragment));
      if ((registerFragment.dialog != null) && (registerFragment.dialog.isShowing()))
        registerFragment.dialog.dismiss();
    }
  }

  /**
   * Success message for the password change; the settings dialog is closed afterwards.
   */
  public final void onStartGame()
  {
    hideLoading();
    if ((this.configFragment != null) && (this.configFragment.isVisible())) {
      SettingsFragment registerFragment = (SettingsFragment)this.configFragment;
      registerFragment.getView().getResources();
      String errorText = "Thay đổi mật khẩu thành công";

      registerFragment.getActivity().runOnUiThread(new LoginSuccessTask(registerFragment, errorText));
      if ((registerFragment.dialog != null) && (registerFragment.dialog.isShowing()))
        registerFragment.dialog.dismiss();
    }
  }

  /**
   * Wrong-old-password message; unlike the success path, the settings dialog is left open.
   */
  public final void onCancel()
  {
    hideLoading();
    if ((this.configFragment != null) && (this.configFragment.isVisible())) {
      SettingsFragment registerFragment = (SettingsFragment)this.configFragment;
      registerFragment.getView().getResources();
      String errorText = "Bạn nhập mật khẩu cũ bị sai, hãy kiểm tra lại";

      registerFragment.getActivity().runOnUiThread(new ConfirmMessageRunnable2(registerFragment, errorText));
    }
  }

  static boolean isHttpUrl(String url)
  {
    if ((url.startsWith("http://")) || (url.startsWith("https://"))) {
      return true;
    }
    return false;
  }

  /**
   * Returns null for any exception or an empty body, so callers see null instead of an error; the
   * client is shut down in every case.
   */
  private static String fetchText(String url)
  {
    HttpClient client = new DefaultHttpClient();
    HttpGet httpGet = new HttpGet(url);
    String text = null;
    try {
      HttpResponse response = client.execute(httpGet);
      HttpEntity entity = response.getEntity();

      text = EntityUtils.toString(entity);
      if ((text == null) || (text.length() <= 0))
        text = null;
    } catch (Exception e) {
      return null;
    } finally {
      client.getConnectionManager().shutdown();
    }
    return text;
  }

  /**
   * A null or empty result hides the suggestion area. Otherwise the badge shows the count of
   * ';'-separated packages ("a;b;c" gives 3), and it blinks only while suggestionPending is true
   * and the list differs from the one loaded before the task ran.
   */
  public final void onResult(String result)
  {
    if ((result == null) || (result.equals(""))) {
      if (this.blinkAnimation != null) {
        this.blinkAnimation.cancel();
      }
      this.suggestionLayout.setVisibility(View.GONE);
    }
    else
    {
      int suggestionCount = result.split(";").length;
      this.suggestionLayout.setVisibility(View.VISIBLE);
      this.appSuggestionButton.setText(String.valueOf(suggestionCount));
      this.appSuggestionButton.setVisibility(View.VISIBLE);
      if ((this.suggestionPending) && (!this.notInstalledPackages.equals(result))) {
        this.blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_alpha);
        this.appSuggestionButton.setAnimation(this.blinkAnimation);
      } else {
        this.appSuggestionButton.clearAnimation();
        this.suggestionLayout.setVisibility(View.VISIBLE);
      }
    }
  }

	/**
	 * Fetches news and notices off the UI thread, then decides on the UI thread whether to show
	 * them in an EventDialog.
	 */
	final class NewsPopupTask extends AsyncTask<Void, Void, Void>
	{
		final HomeActivity homeActivity = HomeActivity.this;
		private String newsHtml = "";
	    private String informHtml = "";
	    
	    protected final Void doInBackground(Void[] params) {return fetchNewsAndInforms();}

	    /**
	     * Example without the daily bonus: with 3 entries and no "showPopupEvent" preference,
	     * today's date with ";1" is stored, f stays 1 and the last entry is removed, leaving 2 to
	     * show. If a value stored for today ends in 0, nothing is shown, and a single entry never
	     * shows at all.
	     */
	    protected final void onPostExecute(Void result)
	    {
	      super.onPostExecute(result);
	      if ((HomeActivity.this.newsList == null) || (HomeActivity.this.newsList.size() == 0)) {
	        return;
	      }
	      if (!HomeActivity.this.dailyBonus) {
	        if (HomeActivity.this.newsList.size() == 1) {
	          return;
	        }
	        SharedPreferences prefs = HomeActivity.this.getApplicationContext().getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE);
	        
	        Date today = Calendar.getInstance().getTime();
	        String waitReceiveString = new SimpleDateFormat("dd-MM-yyyy").format(today);
	        String prefsString = "";
	        int f = 1;
	        if (!prefs.contains("showPopupEvent")) {
	          SharedPreferences.Editor editor = prefs.edit();
	          prefsString = new StringBuilder(String.valueOf(waitReceiveString)).append(";1").toString();
	          editor.putString("showPopupEvent", prefsString).commit();
	        }
	        else {
	          prefsString = new StringBuilder(String.valueOf(waitReceiveString)).append(";1").toString();
	          prefsString = prefs.getString("showPopupEvent", prefsString);
	          String[] arrValue = prefsString.split(";");
	          // A value stored for an earlier date leaves f at 1, so the popup can show again on a
	          // new day.
	          if ((arrValue != null) && (arrValue.length == 2) && 
	            (arrValue[0].equals(waitReceiveString))) {
	            f = Integer.parseInt(arrValue[1]);
	          }
	        }
	        if (f == 0) return;
	        HomeActivity.this.newsList.remove(HomeActivity.this.newsList.size() - 1);
	      }
	      // The dialog needs a live keepAlive session, at least one remaining entry and an
	      // activity that is not finishing.
	      if ((!GameSocketClient.getInstance().keepAlive) || (HomeActivity.this.newsList.size() <= 0) || 
	        (HomeActivity.this.isFinishing())) return;
	      HomeActivity.this.newsDialog = new EventDialog(HomeActivity.this, HomeActivity.this.newsList);
	      HomeActivity.this.newsDialog.show();
	      HomeActivity.this.newsDialog.setOnDismissListener(new DismissSaveListener(this));
	    }

	    protected final void onPreExecute()
	    {
	      super.onPreExecute();
	    }

	    /**
	     * Both pages are fetched before parsing. Any IOException or URISyntaxException is logged,
	     * so newsList may end up empty or partly filled.
	     */
	    private Void fetchNewsAndInforms()
	    {
	      try
	      {
	        String newsUrl = String.format("http://%s/metadata/newshtml.html", AppConstants.newsIp);
	        String informUrl = String.format("http://%s/metadata/informs.html", AppConstants.newsIp);
	        this.newsHtml = HomeActivity.fetchUrl(newsUrl);
	        this.informHtml = HomeActivity.fetchUrl(informUrl);

	        // Each news entry holds "id;field;field;field"
	        Matcher newsMatcher = Pattern.compile(".*?<meta newsId=\"\\d+\">(.*?)</meta>.*?", Pattern.DOTALL).matcher(this.newsHtml);
	        while (newsMatcher.find()) {
	          String[] newsFields = newsMatcher.group(1).split(";");
	          // Only the first four fields of an entry are used.
	          Notice notice = new Notice(Integer.parseInt(newsFields[0]), newsFields[1], newsFields[2], newsFields[3]);
	          HomeActivity.this.newsList.add(notice);
	        }

	        Context context = HomeActivity.this;
	        String html = this.informHtml;
	        
	        // Notice ids have one or two digits. Example: ids 1 and 2 are stored as
	        // "1#text1\n2#text2", with the trailing newline removed.
	        String regex = ".*?<meta informId=\"(\\d{1,2})\">(.*?)</meta>.*?";
	        Pattern p = Pattern.compile(regex, Pattern.DOTALL);
	        Matcher matcher = p.matcher(html);
	        StringBuilder sb = new StringBuilder();
	        int number = 1;
	        while (matcher.find()) {
	          number = Integer.parseInt(matcher.group(1));
	          String informText = matcher.group(2);

	          sb.append(number).append("#").append(informText.trim()).append("\n");
	        }
	        if (sb.length() > 0) {
	          sb.deleteCharAt(sb.length() - 1);

	          SharedPreferences.Editor editor = context.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE).edit();
	          editor.putString("inform", sb.toString()).commit();
	        }
	      } catch (IOException e) {
	        e.printStackTrace();
	      } catch (URISyntaxException e) {
	        e.printStackTrace();
	      }
	      return null;
	    }

	}
	
	  /**
	   * Builds the list of promoted packages not yet installed; listener is the activity, used
	   * both as the Context and as the callback target.
	   */
	  private final class AppSuggestionTask extends AsyncTask<String, Void, String>
	  {
	    StringCallback listener;

	    protected final String doInBackground(String[] params)
	    {
	      String appsSuggestion;
	      try
	      {
	        appsSuggestion = "";

	        String url = params[0];
	        // A stored suggestion response is used first, and the signed URL is fetched only when
	        // that comes back null or empty.
	        String response = GameUtils.getAppsSuggestion(HomeActivity.this);
	        if ((response == null) || (response.equals("")))
	          response = HomeActivity.fetchText(AppConstants.buildSignedUrl(HomeActivity.this, url));

	        SharedPreferences.Editor editor = HomeActivity.this.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE).edit();
	        editor.putString("appsSuggession", response).commit();

	        // Each line needs exactly 8 ';' fields: field 0 holds "key=package", field 2 the show
	        // flag and field 5 the store link. Lines for this app's own package or with the flag
	        // off are skipped.
	        String[] lines = response.trim().split(System.getProperty("line.separator"));

	        for (int i = 0; i < lines.length; i++) {
	          String line = lines[i];
	          if ((line != null) && (line != "")) {
	            String[] arrValue = line.split(";");
	            if (arrValue.length == 8) {
	              String packageName = arrValue[0].split("=")[1];
	              if (packageName.equalsIgnoreCase(HomeActivity.this.getPackageName()))
	                continue;
	              Boolean flag = Boolean.valueOf(GameUtils.parseBoolFlag(arrValue[2]));
	              Boolean withReward = Boolean.valueOf(GameUtils.parseBoolFlag(arrValue[3]));

	              if (withReward.booleanValue()) {
	                try {
	                  Integer.parseInt(arrValue[4]);
	                }
	                catch (NumberFormatException e)
	                {
	                }
	              }

	              String marketUrl = arrValue[5];
	              if (!flag.booleanValue()) continue;
	              Context context = (Context)this.listener;
	              String pkg = "";
	              // An http(s) link falls back to the package name from field 0, a market link has
	              // its id extracted, and any other value is taken as the package itself.
	              if (HomeActivity.isHttpUrl(marketUrl)) {
	                pkg = packageName;
	              } else if (!marketUrl.contains("market://details?id=")) {
	                pkg = marketUrl;
	              } else {
	                pkg = marketUrl.substring("market://details?id=".length());
	                pkg = pkg.split("&")[0].trim();
	              }

	              // Installed packages are left out; the rest are joined with ';', for example
	              // "a.b;c.d".
	              if ((PrefsHelper.isAppInstalled(context, pkg)) || 
	                (GameUtils.isPackageInstalled(context, pkg))) continue;
	              if (appsSuggestion.equals(""))
	                appsSuggestion = pkg;
	              else {
	                appsSuggestion = new StringBuilder(String.valueOf(appsSuggestion)).append(";").append(pkg).toString();
	              }
	            }
	          }
	        }

	        // Saved so the next run can compare against it in onResult; any exception before this
	        // point makes the task return null, which hides the suggestion area.
	        SharedPreferences.Editor editor2 = HomeActivity.this.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE).edit();
	        editor2.putString("appsNotInstallPackage", appsSuggestion).commit();
	      }
	      catch (Exception e) {
	        return null;
	      }
	      return appsSuggestion;
	    }

	    /**
	     * Runs on the UI thread and hands the result, possibly null, to onResult.
	     */
	    protected final void onPostExecute(String response) {
	      this.listener.onResult(response);
	    }

	    public AppSuggestionTask(HomeActivity listener)
	    {
	      this.listener = listener;
	    }
	  }
}

/*
 * Runs the game's login and registration screen. onCreate wires the views, prefills saved
 * credentials and queues connection tasks on the shared executor. onClick validates input before
 * handing an AsyncLaunchRunnable or LoginWorker to postRunnable, which shows the progress dialog
 * and arms one connect timeout. Server outcomes come back through the GameActionListener
 * callbacks, which post their UI work through runOnUiThread. onToggle refreshes config and checks
 * the version before onUpdateConfirm reaches the base onToggle through superOnToggle, and the
 * public static methods let helper classes reach private fields and continue these flows from
 * dialog callbacks.
 */
package talmelin.gamehd;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;
import com.facebook.Session;
import com.facebook.Settings;
import com.facebook.widget.FacebookDialog;
import com.telrorix.testdex.AuthBaseActivity;
import com.telrorix.testdex.ApkUpdater;
import com.telrorix.testdex.AppConstants;
import com.telrorix.testdex.AsyncLaunchRunnable;
import com.telrorix.testdex.ConfigCache;
import com.telrorix.testdex.ConfigPrefetchThread;
import com.telrorix.testdex.DialogHelper;
import com.telrorix.testdex.ConfirmSubmitRunnable;
import com.telrorix.testdex.ConnectTask;
import com.telrorix.testdex.PrefsHelper;
import com.telrorix.testdex.CredentialStore;
import com.telrorix.testdex.DialogHolder;
import com.telrorix.testdex.ExecutorHolder2;
import com.telrorix.testdex.FbLoginDialog;
import com.telrorix.testdex.FacebookCallbackAdapter;
import com.telrorix.testdex.NoOpSessionCallback;
import com.telrorix.testdex.GameActionListener;
import com.telrorix.testdex.GameSocketClient;
import com.telrorix.testdex.GameUtils;
import com.telrorix.testdex.HideProgressTask;
import com.telrorix.testdex.HotlineTextUpdater;
import com.telrorix.testdex.InfoDialogRunnable;
import com.telrorix.testdex.InputDialog;
import com.telrorix.testdex.InputDialog2;
import com.telrorix.testdex.InputValidator;
import com.telrorix.testdex.LoginButtonClickListener;
import com.telrorix.testdex.LoginCallback;
import com.telrorix.testdex.LoginCallback2;
import com.telrorix.testdex.LoginClickListener2;
import com.telrorix.testdex.LoginTabClickListener;
import com.telrorix.testdex.LoginDialogCallback;
import com.telrorix.testdex.HotlineCallConfirmListener;
import com.telrorix.testdex.LoginDialogListener;
import com.telrorix.testdex.FacebookLoginRunnable;
import com.telrorix.testdex.LoginWorker;
import com.telrorix.testdex.NetworkCheckClickListener;
import com.telrorix.testdex.NetworkConnectTask;
import com.telrorix.testdex.PasswordRecoveryListener;
import com.telrorix.testdex.PasswordRules;
import com.telrorix.testdex.RetryLoginTask;
import com.telrorix.testdex.SharedCredentialStore;
import com.telrorix.testdex.ShowConfirmRunnable;
import com.telrorix.testdex.ShowDialogRunnable2;
import com.telrorix.testdex.ShowFbLoginDialogRunnable;
import com.telrorix.testdex.ShowInfoDialogTask;
import com.telrorix.testdex.ShowLoginNameHintRunnable;
import com.telrorix.testdex.ShowPasswordRunnable;
import com.telrorix.testdex.ShowPhoneLockedRunnable;
import com.telrorix.testdex.Toaster;
import com.telrorix.testdex.UpdateDialogRunnable;
import com.telrorix.testdex.VersionChecker;
import com.telrorix.testdex.WaitDialog;
import com.telrorix.testdex.LoginActivityTask;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The activity is its own View.OnClickListener, so the login, register and forgotten-password
 * views share one onClick switch, while the tabs and the Facebook button get separate listener
 * objects.
 */
public class DangnhapActivity extends AuthBaseActivity implements
		GameActionListener, View.OnClickListener {
	private EditText usernameInput, passwordInput, rePasswordInput;
	private Button loginButton2, registerButton;
	private CheckBox rememberPasswordBox;
	private View loginTab, registerTab, rememberPassLayout, loginButtonLayout,
			registerButtonLayout, loginContainer;
	/**
	 * Intent extra key: when the launching intent carries a value under it, onCreate shows that
	 * value's string form in an information dialog.
	 */
	public static String warningMessageKey = "WarningMessageKey";
	private Animation slideInAnimation;
	/**
	 * Chooses the branch in onUpdateConfirm: true continues the login here, false opens
	 * DialogHolder; showLoginTab and showRegisterTab keep it in step with the visible tab.
	 */
	private boolean isLoginTab = true;
	private WaitDialog progressDialog;
	private TextView hotlineText, forgetPasswordText;

	/**
	 * In-memory username and password: filled from preferences in onCreate, replaced on every
	 * login attempt, and overwritten from the session info in onUpdateConfirm and saveLoginState.
	 */
	private CredentialStore credentials = new SharedCredentialStore();
	/**
	 * Connect timeout armed by postRunnable; kept so that a new attempt cancels the previous one
	 * and only the latest LoginActivityTask stays pending.
	 */
	private ScheduledFuture<?> timeoutTask = null;

	private String appPackageName = "talmelin.gamehd";

	/**
	 * Static, so it survives activity recreation within the process and the automatic login in
	 * onResume happens once per process; onBackPressed ends the process, which resets it to true
	 * for the next start.
	 */
	private static boolean firstLaunch = true;
	/**
	 * Result of PrefsHelper.loadCredentials in onCreate and one of the conditions for the
	 * automatic login in onResume.
	 */
	private boolean hasSavedCredentials;

	private Button facebookButton;
	/**
	 * Only the static accessors below read or write it in this class.
	 */
	private boolean pendingRetry = false;


	private enum PendingAction {
		NONE, POST_ON_WALL, LIKE_FAN_PAGE
	}

	/**
	 * Written to the saved-state bundle by onSaveInstanceState and read back by name in onCreate.
	 */
	private PendingAction pendingAction = PendingAction.NONE;

	private final String pendingActionKey = "talmelin.gamehd.facebook:PendingAction";
	
	/**
	 * Handed to setupLoginButton in onCreate.
	 */
	private Session.StatusCallback sessionCallback = new NoOpSessionCallback(this);

	public FbLoginDialog.LoginListener userRequestListener = new LoginCallback(this);

	/**
	 * Receives Facebook dialog results that onActivityResult forwards through uiLifecycleHelper.
	 */
	private FacebookDialog.Callback dialogCallback = new FacebookCallbackAdapter(this);

	// Accessors used by the helper classes in com.telrorix.testdex
	public static void continueToggle(DangnhapActivity activity,
			boolean doConnect, byte maxZone) {
		// Goes to the base class onToggle directly, skipping this class's override, so a helper
		// can resume a login after a dialog without re-running the config refresh and version
		// check.
		activity.superOnToggle(doConnect, maxZone);
	}

	public static Button getRegisterButton(DangnhapActivity activity) {
		return activity.registerButton;
	}

	public static EditText getUsernameInput(DangnhapActivity activity) {
		return activity.usernameInput;
	}

	public static EditText getPasswordInput(DangnhapActivity activity) {
		return activity.passwordInput;
	}

	public static TextView getHotlineText(DangnhapActivity activity) {
		return activity.hotlineText;
	}

	public static CredentialStore getCredentials(DangnhapActivity activity) {
		return activity.credentials;
	}

	public static void setLoginTab(DangnhapActivity activity, boolean loginTab) {
		activity.isLoginTab = loginTab;
	}

	public static WaitDialog getProgressDialog(DangnhapActivity activity) {
		return activity.progressDialog;
	}

	public static ScheduledFuture getTimeoutTask(DangnhapActivity activity) {
		return activity.timeoutTask;
	}

	public static boolean isPendingRetry(DangnhapActivity activity) {
		return activity.pendingRetry;
	}

	public static void setPendingRetry(DangnhapActivity activity, boolean retry) {
		activity.pendingRetry = retry;
	}

	public static void doNothing() {
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The Facebook application id is set before any Facebook session work later in this
		// method.
		Settings.setApplicationId(AppConstants.fbAppId);
		Executor executor = ExecutorHolder2.getExecutor();
		// ConnectTask runs on the shared executor while the views below are still being set up.
		executor.execute((new ConnectTask(this)));
		// One dialog per activity, reused by postRunnable for every attempt; it is cancelable, so
		// the user can dismiss it while the timeout is still pending.
		progressDialog = new WaitDialog(this, true);
		progressDialog.setMessage("\u0110ang t\u1ea3i\u2026");
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);

		setContentView(R.layout.login);

		loginContainer = findViewById(R.id.login_container);
		// The container is at least half of the first value from GameUtils.getScreenSize; e.g. 720
		// gives 360, and the int cast drops the fraction, so 721 also gives 360.
		loginContainer.setMinimumWidth((int) (GameUtils
				.getScreenSize(DangnhapActivity.this)[0] * 0.5));
		RelativeLayout.LayoutParams adsParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The new layout parameters pin the container to the top-right corner of its
		// RelativeLayout parent.
		adsParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adsParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		loginContainer.setLayoutParams(adsParams);

		setupLoginButton(savedInstanceState, sessionCallback);
		// On a fresh start rather than a recreation, an active Facebook session is closed and its
		// token cleared, so a previous token is not reused.
		if (savedInstanceState == null) {
			Session session = Session.getActiveSession();
			if (session != null) {
				session.closeAndClearTokenInformation();
			}
		}

		// Restores the value written by onSaveInstanceState; valueOf needs the exact enum constant
		// name stored there.
		if (savedInstanceState != null) {
			String name = savedInstanceState.getString(pendingActionKey);
			pendingAction = PendingAction.valueOf(name);
		}

		hotlineText = (TextView) findViewById(R.id.tv_hotline);
		runOnUiThread(new HotlineTextUpdater(this));
		// AppConstants.appVersion is overwritten with the installed version name; onToggle later
		// passes it to VersionChecker next to a version name read again from GameUtils.
		AppConstants.appVersion = GameUtils.getAppVersionName(this);

		usernameInput = (EditText) findViewById(R.id.txtUsername);
		passwordInput = (EditText) findViewById(R.id.txtPassword);
		rePasswordInput = (EditText) findViewById(R.id.txtRePassword);

		loginTab = findViewById(R.id.tabLogin);
		registerTab = findViewById(R.id.tabRegister);

		rememberPassLayout = findViewById(R.id.layoutRemmeberPass);
		loginButtonLayout = findViewById(R.id.layoutButtonLogin);
		registerButtonLayout = findViewById(R.id.layoutButtonRegister);
		facebookButton = (Button) findViewById(R.id.btnFacebook);

		loginContainer = findViewById(R.id.login_container);
		loginButton2 = (Button) findViewById(R.id.btnLogin);
		registerButton = (Button) findViewById(R.id.btnRegister);
		rememberPasswordBox = (CheckBox) findViewById(R.id.cbRememberPassword);

		loginButton2.setOnClickListener(this);
		registerButton.setOnClickListener(this);

		forgetPasswordText = (TextView) findViewById(R.id.tv_forgetpwd);
		forgetPasswordText.setText(Html.fromHtml("<u>Quên mật khẩu? </u>"));
		forgetPasswordText.setOnClickListener(this);

		loginTab.setOnClickListener(new LoginTabClickListener(this));
		registerTab.setOnClickListener(new LoginButtonClickListener(this));
		facebookButton.setOnClickListener(new NetworkCheckClickListener(this));
		showLoginTab();

		slideInAnimation = AnimationUtils.loadAnimation(this,
				R.anim.popup_slidein);

		String versionName = GameUtils.getAppVersionName(this);

		TextView tv = (TextView) findViewById(R.id.tv_version);

		tv.setText(String.format("v%s", versionName));

		// With saved credentials the fields are prefilled, and onResume may then click
		// loginButton2 to log in automatically.
		hasSavedCredentials = PrefsHelper.loadCredentials(credentials,
				this);
		if (hasSavedCredentials) {
			usernameInput.setText(credentials.getUsername());
			passwordInput.setText(credentials.getPassword());
		}
		executor = ExecutorHolder2.getExecutor();
		// A second task is queued on the same executor after the views and saved credentials are
		// in place.
		executor.execute(new NetworkConnectTask(this));
		// Extras come from the launching intent; toString is applied to the stored value, so it
		// need not be a String.
		Bundle warningMessageBundle = getIntent().getExtras();

		if (warningMessageBundle != null) {
			Object messageObj = warningMessageBundle.get(warningMessageKey);
			if (messageObj != null) {
				String warningMessage = (String) messageObj.toString();
				new InputDialog(this, R.layout.dlg_confirm,
						DialogHelper.ButtonType.Information, warningMessage)
						.show();
			}
		}
	}
	
	

	@Override
	protected final void onFacebookLoginReady() {
		// currentUser comes from the base class, and without it nothing is sent. The request
		// carries the same device, CP, MAC, sub-CP, recommender and package fields as startLogin,
		// with the Facebook uid and access token in place of username and password. It goes
		// straight to the executor rather than through postRunnable, so no progress dialog or
		// timeout is armed here.
		if (currentUser != null) {
			// Facebook login sets this to true, whereas the login and register buttons set it to
			// false.
			GameSocketClient.getInstance().setReconnecting(true);
			String uid = currentUser.getId();
			String token = Session.getActiveSession().getAccessToken();
			String deviceInfo = GameUtils.buildDeviceInfo(this,
					AppConstants.deviceSettingBits);
			int cpId = GameUtils.getCpId(this);
			String macAddress = GameUtils.getMacAddress(this);
			String subCp = GameUtils.getSubCp(this);
			SharedPreferences pref = getSharedPreferences("ArcherPrefsFile",
					MODE_PRIVATE);
			String recommender = pref.getString("recommender", null);
			String appId = getPackageName();
			ExecutorHolder2.getExecutor().execute(new FacebookLoginRunnable(this, uid, token,
					deviceInfo, cpId, macAddress, subCp, recommender, appId));
		}
	}

	/**
	 * Static so helpers can end the Facebook session; does nothing when none is active.
	 */
	public static void clearFacebookSession() {
		Session session = Session.getActiveSession();
		if (session != null) {
			session.closeAndClearTokenInformation();
		}
	}

	
	public static void hideLoadingDialog(DangnhapActivity curAct) {
		curAct.runOnUiThread(new HotlineTextUpdater(curAct));
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// onPostCreate runs before onResume, so on the process's first creation firstLaunch is
		// still true and the slide-in is skipped; later creations animate the container.
		if (!firstLaunch) {
			loginContainer.startAnimation(slideInAnimation);
		}
	}

	@Override
	public final void onJoin() {
		// Ends the server session before telling the user. onClick also calls this method when
		// input fails the local format check, so malformed input produces the same toast as a
		// rejection from the server.
		GameSocketClient.getInstance().flush();
		GameSocketClient.getInstance().closeSession();
		runOnUiThread(new HideProgressTask(this));
		String wrongMessage = "T\u00ean ho\u1eb7c m\u1eadt kh\u1ea9u kh\u00f4ng \u0111\u00fang. Vui l\u00f2ng th\u1eed l\u1ea1i!";
		Toaster.showToast(this, wrongMessage);
	}

	@Override
	public final void onToggle(boolean doConnect, byte maxZone) {
		runOnUiThread(new HideProgressTask(this));
		// Refresh the remote config, or drop the cached entries when no config URL is set
		ConfigCache configCache = new ConfigCache(this, AppConstants.configUrl);
		// ConfigCache.url is a static field read after construction; null or empty counts as
		// having no config source.
		if (ConfigCache.url != null && !ConfigCache.url.equals("")) {
			new ConfigPrefetchThread(configCache).start();
		} else {
			// Each key is removed and committed on its own, and a key that is missing is skipped.
			SharedPreferences preferences = ConfigCache.preferences;
			if (preferences != null) {
				if (preferences.contains("config")) {
					preferences.edit().remove("config").commit();
				}
				if (preferences.contains("banner")) {
					preferences.edit().remove("banner").commit();
				}
				if (preferences.contains("popup")) {
					preferences.edit().remove("popup").commit();
				}
			}
		}
		String currentVersion = GameUtils.getAppVersionName(this);
		// The installed version, AppConstants.appVersion and minVersion go to VersionChecker; the
		// result, doConnect and maxZone are passed to UpdateDialogRunnable on the UI thread.
		VersionChecker.UpdateResult result = VersionChecker.checkUpdate(currentVersion,
				AppConstants.appVersion, AppConstants.minVersion);
		this.runOnUiThread(new UpdateDialogRunnable(this, result, doConnect,
				maxZone));
	}

	public static void onUpdateConfirm(DangnhapActivity activity,
			boolean doConnect, byte maxZone) {
		// Both credential fields are taken from the current session before branching on the active
		// tab.
		activity.credentials.setUsername(GameSocketClient.getInstance()
				.getCurrentSessionInfo().getUsername());
		activity.credentials.setPassword(GameSocketClient.getInstance()
				.getCurrentSessionInfo().getPassword());
		if (activity.isLoginTab) {
			// On the login tab, a password that PasswordRules flags gets an information dialog;
			// otherwise the base onToggle runs at once.
			if (PasswordRules.isUnsafe(activity.credentials.getUsername(),
					activity.credentials.getPassword())) {
				// While the activity is finishing, no dialog is shown and the toggle is not
				// continued either.
				if (!activity.isFinishing()) {
					String notGoodMessage = "M\u1eadt kh\u1ea9u hi\u1ec7n t\u1ea1i c\u1ee7a b\u1ea1n r\u1ea5t d\u1ec5 \u0111o\u00e1n.B\u1ea1n n\u00ean thay \u0111\u1ed5i khi \u0111\u0103ng nh\u1eadp th\u00e0nh c\u00f4ng v\u00e0o h\u1ec7 th\u1ed1ng.";
					final InputDialog d = new InputDialog(activity,
							R.layout.dlg_confirm,
							DialogHelper.ButtonType.Information,
							notGoodMessage);
					d.show();
					// LoginCallback2 gets the same doConnect and maxZone, so the toggle can go on
					// from the dialog's button.
					d.callback = new LoginCallback2(activity,
							doConnect, maxZone);
				}

			}

			else {
				activity.superOnToggle(doConnect, maxZone);
			}
		} else {
			// Auto-reconnect is turned on only on this register-tab path.
			GameSocketClient.getInstance().setAutoReconnect(true);

			Intent i = new Intent(activity, DialogHolder.class);
			i.putExtra(DialogHolder.EXTRA_FROM_LOGIN, true);
			// the login's extras, which the picker hands on to Home
			i.putExtra("getDailyBonus", doConnect).putExtra("bonusType", maxZone);
			activity.startActivity(i);
		}
	}

	/**
	 * Shows a confirm dialog whose answer LoginDialogListener handles, unlike
	 * showOptionalUpdateDialog, which passes doConnect and maxZone to RetryLoginTask so the login
	 * can continue.
	 */
	public static void showUpdateRequiredDialog(DangnhapActivity activity) {
		String requireMessage = "Phi\u00ean b\u1ea3n hi\u1ec7n t\u1ea1i \u0111\u00e3 qu\u00e1 c\u0169, b\u1ea1n c\u1ea7n c\u1eadp nh\u1eadt!";
		InputDialog requireDialog = new InputDialog(activity, R.layout.dlg_confirm,
				DialogHelper.ButtonType.Confirm, requireMessage);
		requireDialog.show();
		requireDialog.callback = new LoginDialogListener(activity);
	}

	/**
	 * Opens the GameUtils.buildShareLink address in whichever app handles ACTION_VIEW; onMessage
	 * uses the same link when the in-app update does not complete.
	 */
	public static void openDownloadPage(DangnhapActivity activity) {
		String url = GameUtils.buildShareLink(activity);
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		activity.startActivity(intent);
	}

	public static void showOptionalUpdateDialog(DangnhapActivity activity,
			boolean doConnect, byte maxZone) {
		String upToLate = "\u0110\u00e3 c\u00f3 phi\u00ean b\u1ea3n m\u1edbi h\u01a1n, h\u00e3y c\u1eadp nh\u1eadt \u0111\u1ec3 c\u00f3 tr\u1ea3i nghi\u1ec7m t\u1ed1t h\u01a1n!";
		InputDialog updateDialog = new InputDialog(activity, R.layout.dlg_confirm,
				DialogHelper.ButtonType.Confirm, upToLate);
		updateDialog.show();
		updateDialog.callback = new RetryLoginTask(activity, doConnect, maxZone);

	}

	@Override
	protected void onStop() {
		// A dialog still showing is dismissed so it does not outlive the activity's window; the
		// progress dialog is hidden through a UI-thread task as well.
		if (activeDialog != null && activeDialog.isShowing()) {
			activeDialog.dismiss();
		}
		runOnUiThread(new HideProgressTask(this));

		super.onStop();
	}

	@Override
	protected void onPause() {
		runOnUiThread(new HideProgressTask(this));
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Log in automatically once, on first launch, with the saved credentials
		if (GameSocketClient.getInstance() != null && loginButton2 != null
				&& hasSavedCredentials && firstLaunch && !isFinishing()) {
			// performClick runs onClick's btnLogin branch, with the same network and format checks
			// as a manual tap.
			loginButton2.performClick();
		}
		// Cleared after the first resume whether or not the click happened, so later resumes in
		// this process do not log in automatically.
		firstLaunch = false;
	}

	@Override
	public final void postRunnable(final Runnable r) {
		// Shared entry for login attempts and meant for the UI thread, since it shows the dialog
		// directly. The previous timeout is cancelled without interrupting it, then r runs
		// synchronously on the calling thread.
		if (timeoutTask != null) {
			timeoutTask.cancel(false);
		}

		progressDialog.show();
		r.run();
		// The timeout is armed only after r returns, so a slow r delays it; e.g. were
		// connectTimeout 15000, LoginActivityTask would run 15 s after r finished unless a later
		// call cancelled it.
		timeoutTask = ExecutorHolder2.getExecutor().schedule(new LoginActivityTask(this),
				AppConstants.connectTimeout, TimeUnit.MILLISECONDS);
	}

	@Override
	public final void hideLoading() {
		runOnUiThread(new HideProgressTask(this));
	}

	@Override
	public final void onStart2() {
		// Progress is hidden and ShowDialogRunnable2 is queued with a fixed message;
		// fetchServerConfig then runs on the calling thread, possibly before those posted tasks
		// have run.
		runOnUiThread(new HideProgressTask(this));

		String wrongMessage = "Kh\u00f4ng th\u1ec3 k\u1ebft n\u1ed1i t\u1edbi m\u00e1y ch\u1ee7";

		runOnUiThread(new ShowDialogRunnable2(this, wrongMessage));

		AppConstants.fetchServerConfig(this);

	}

	@Override
	protected void onDestroy() {
		if (activeDialog != null && activeDialog.isShowing()) {
			activeDialog.dismiss();
		}
		super.onDestroy();
	}

	public final void openWebsite() {
		String url = String.format("http://%s", AppConstants.webUrl);
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnLogin: {
			// Marks a manual attempt; onFacebookLoginReady sets the opposite value.
			GameSocketClient.getInstance().setReconnecting(false);
			ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			// getActiveNetworkInfo returns null when no network exists; without a connection the
			// base class's onFinish takes over and nothing is sent.
			boolean isConnected = (cm.getActiveNetworkInfo() != null && cm
					.getActiveNetworkInfo().isConnectedOrConnecting());
			if (!isConnected) {
				onFinish();
			} else {

				String username = usernameInput.getText().toString().trim();
				String password = passwordInput.getText().toString().trim();

				// Fields that are empty after trimming are ignored silently, with no dialog.
				if (username.length() == 0 || password.length() == 0) {
					return;
				}
				// Stored before validation, so rejected input still replaces the in-memory
				// credentials.
				credentials.setUsername(username);
				credentials.setPassword(password);

				// Malformed credentials are rejected locally without contacting the server
				boolean validLoginInfo = !InputValidator.isEmpty(username)
						&& username.length() <= 20
						&& InputValidator.isValidUsername(username)
						&& !InputValidator.isEmpty(password)
						&& password.length() <= 20
						&& password.length() >= 6
						&& InputValidator.isValidUsername(password);
				// The username may have at most 20 characters and the password 6 to 20, and both
				// must pass isValidUsername; e.g. player_1 with abc12 fails on the 5-character
				// password and ends in onJoin's toast.
				if (!validLoginInfo) {
					onJoin();
					return;
				}
				// Going through postRunnable puts the attempt under the progress dialog and the
				// connect timeout.
				postRunnable(new AsyncLaunchRunnable(this));
			}

			break;
		}

		case R.id.tv_forgetpwd: {
			String forgetFormat = String.format(
					"Qu\u00ean m\u1eadt kh\u1ea9u?%sNh\u1eadp t\u00ean \u0111\u0103ng nh\u1eadp:",
					"\n");

			// InputDialog2 uses a text-input layout; PasswordRecoveryListener receives the dialog
			// itself as well as the activity.
			final InputDialog2 d = new InputDialog2(this, R.layout.dlg_text_input,
					DialogHelper.ButtonType.Confirm, 1, forgetFormat);
			d.show();
			d.callback = new PasswordRecoveryListener(this, d);
			break;
		}
		case R.id.btnRegister: {
			GameSocketClient.getInstance().setReconnecting(false);
			ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			boolean isConnected = (cm.getActiveNetworkInfo() != null && cm
					.getActiveNetworkInfo().isConnectedOrConnecting());
			if (!isConnected) {
				onFinish();
			} else {

				// Unlike the login branch, register fields are not trimmed, so spaces count toward
				// the length and character checks.
				String username = usernameInput.getText().toString();
				if (InputValidator.isEmpty(username)) {
					String emptyUserName = "B\u1ea1n ph\u1ea3i nh\u1eadp t\u00ean t\u00e0i kho\u1ea3n!";
					activeDialog = new InputDialog(this, R.layout.dlg_confirm,
							DialogHelper.ButtonType.Information, emptyUserName);
					activeDialog.show();
					return;
				}
				String password = passwordInput.getText().toString();
				if (InputValidator.isEmpty(password)) {
					String emptyPassword = "B\u1ea1n ph\u1ea3i nh\u1eadp m\u1eadt kh\u1ea9u!";
					activeDialog = new InputDialog(this, R.layout.dlg_confirm,
							DialogHelper.ButtonType.Information, emptyPassword);
					activeDialog.show();
					return;
				}
				String repassword = rePasswordInput.getText().toString();

				// The checks run in a fixed order, and the first failure shows its own information
				// dialog and returns.
				if (!password.equals(repassword)) {
					String notMatchTitle = "M\u1eadt kh\u1ea9u kh\u00f4ng kh\u1edbp!";

					activeDialog = new InputDialog(this, R.layout.dlg_confirm,
							DialogHelper.ButtonType.Information, notMatchTitle);
					activeDialog.show();
					return;
				}
				// Emptiness was already checked above, so only the length limit can fail here: 21
				// characters are rejected, 20 pass.
				if (InputValidator.isEmpty(username) || username.length() > 20) {
					String maxLenError = String.format(
							"T\u00ean \u0111\u0103ng nh\u1eadp ph\u1ea3i nh\u1ecf h\u01a1n %s k\u00ed t\u1ef1",
							20);
					activeDialog = new InputDialog(this, R.layout.dlg_confirm,
							DialogHelper.ButtonType.Information, maxLenError);
					activeDialog.show();
					return;
				}
				if (!InputValidator.isNotReserved(username)) {
					String notAllowedName = "T\u00ean \u0111\u0103ng nh\u1eadp ph\u1ea3i kh\u00f4ng ch\u1ee9a admin, quantri, BigKool";

					activeDialog = new InputDialog(this, R.layout.dlg_confirm,
							DialogHelper.ButtonType.Information, notAllowedName);
					activeDialog.show();
					return;
				}
				if (!InputValidator.isValidUsername(username)) {
					// An invalid username is not rejected outright: characters outside a-z, A-Z,
					// 0-9 and _ are stripped, e.g. "ab c!" becomes "abc".
					String cleansedUsername = username.replaceAll("[^a-zA-Z0-9_]", "");
					// If nothing usable remains, e.g. for an input made only of symbols, an error
					// dialog ends the attempt.
					if (cleansedUsername.trim().length() == 0) {
						String invalidNameError = "T\u00ean \u0111\u0103ng nh\u1eadp ch\u1ec9 \u0111\u01b0\u1ee3c ch\u1ee9a c\u00e1c k\u00ed t\u1ef1 a-> z, A -> Z, 0-> 9 ho\u1eb7c _";
						new InputDialog(this, R.layout.dlg_confirm,
								DialogHelper.ButtonType.Information, invalidNameError)
								.show();
						return;
					}
					// The password is checked here too, since this branch returns before reaching
					// validateRegistration.
					if (!InputValidator.isValidUsername(password)) {
						String errorMessage = String.format(
								"M\u1eadt kh\u1ea9u kh\u00f4ng h\u1ee3p l\u1ec7. M\u1eadt kh\u1ea9u ph\u1ea3i th\u1ecfa m\u00e3n: %s 1) Ch\u1ec9 ch\u1ee9a c\u00e1c ch\u1eef c\u00e1i a-z, A-Z ho\u1eb7c d\u1ea5u \"_\" %s 2) C\u00e1c ch\u1eef s\u1ed1 0-9 %s 3) C\u00f3 \u0111\u1ed9 d\u00e0i t\u1eeb 6 \u0111\u1ebfn 20 k\u00ed t\u1ef1.",
								"\n", "\n", "\n");

						new InputDialog(this, R.layout.dlg_confirm,
								DialogHelper.ButtonType.Information, errorMessage)
								.show();
						return;
					}
					String invalidNameErrorText = String.format(
							"T\u00ean \u0111\u0103ng nh\u1eadp ch\u1ee9a k\u00fd t\u1ef1 kh\u00f4ng h\u1ee3p l\u1ec7.B\u1ea1n mu\u1ed1n t\u1ea1o t\u00ean \u0111\u0103ng nh\u1eadp l\u00e0: %s ph\u1ea3i kh\u00f4ng?",
							cleansedUsername);
					// Offers the stripped name; LoginDialogCallback gets it together with the
					// password so registration can continue from the dialog.
					InputDialog confirmDialog = new InputDialog(this,
							R.layout.dlg_confirm,
							DialogHelper.ButtonType.Confirm,
							invalidNameErrorText);
					confirmDialog.show();
					confirmDialog.callback = new LoginDialogCallback(
							this, cleansedUsername, password);
					return;
				}
				// A valid username moves on to the password checks in validateRegistration.
				validateRegistration(username, password, registerButton);

			}

			break;
		}

		}

	}

	private void showLoginTab() {
		// Login-tab state: the remember-password box and forgotten-password link are shown, the
		// confirm field and register buttons are hidden; showRegisterTab sets the opposite, and
		// each updates isLoginTab.
		isLoginTab = true;
		loginTab.setBackgroundResource(R.drawable.tab_on);
		registerTab.setBackgroundResource(R.drawable.tab_off);

		rememberPassLayout.setVisibility(View.VISIBLE);
		loginButtonLayout.setVisibility(View.VISIBLE);
		registerButtonLayout.setVisibility(View.GONE);

		usernameInput.setHint(R.string.login_username_hint);
		passwordInput.setHint(R.string.login_password_hint);
		rePasswordInput.setVisibility(View.GONE);
		rememberPasswordBox.setVisibility(View.VISIBLE);
		forgetPasswordText.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onMessage(final String link) {
		// Tries an in-app update from link: with external storage mounted, the APK goes into the
		// download folder under a name from updater.version, and a successful download is
		// installed. If storage is absent, the download fails or install returns false, the share
		// link opens instead. Progress is hidden in every case.
		ApkUpdater updater = new ApkUpdater(link, "TalmeLin.apk");
		String status = Environment.getExternalStorageState();
		File updateFile = null;
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			File externalDir = new File(Environment.getExternalStorageDirectory()
					+ "/download/");
			// The result of mkdirs is not checked; an existing folder is fine.
			externalDir.mkdirs();
			updateFile = new File(externalDir, updater.version);
		}
		boolean updated = false;
		if (updateFile != null) {
			if (updater.download(this, updateFile)) {
				updated = ApkUpdater.install(this, updateFile);
				// This toast follows a successful download even when install returns false, and in
				// that case the fallback below runs as well.
				String result = "Đã tải thành công, hãy thực hiện cập nhật";
				Toaster.showToast(this, result);
			}
		}
		runOnUiThread(new HideProgressTask(this));
		if (!updated) {
			String url = GameUtils.buildShareLink(this);
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
			String result = "Đang tải, hãy thực hiện cập nhật sau khi việc tải kết thúc";
			Toaster.showToast(this, result);
		}
	}

	@Override
	public void onBackPressed() {
		// Sends the user to the home screen, then System.exit ends the process, so static state
		// such as firstLaunch resets and the next start may log in automatically again.
		Intent startMain = new Intent(Intent.ACTION_MAIN);
		startMain.addCategory(Intent.CATEGORY_HOME);
		startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(startMain);
		finish();
		System.exit(0);
	}

	/**
	 * Public with a single View parameter, the shape an XML onClick attribute needs; asks for
	 * confirmation before dialHotline is used.
	 */
	public void callSupporterClick(View v) {
		String callSupporterMessage = "B\u1ea1n ch\u1eafc ch\u1eafn mu\u1ed1n g\u1ecdi cho ng\u01b0\u1eddi tr\u1ee3 gi\u00fap?";
		final InputDialog confirmDialog = new InputDialog(this, R.layout.dlg_confirm,
				DialogHelper.ButtonType.Confirm, callSupporterMessage);
		confirmDialog.show();
		confirmDialog.callback = new HotlineCallConfirmListener(this, confirmDialog);
	}

	public static void dialHotline(DangnhapActivity activity) {
		try {
			// ACTION_VIEW with a tel: URI opens the dialer with the number filled in rather than
			// placing the call; any failure to start it, such as no app to handle it, is shown as
			// a toast of the exception message.
			Intent callIntent = new Intent(Intent.ACTION_VIEW);
			String supporterHotline = AppConstants.supportPhone;
			callIntent.setData(Uri.parse("tel:" + supporterHotline));
			activity.startActivity(callIntent);
		} catch (Exception e) {
			Toaster.showToast(activity.getApplicationContext(), e.getMessage());
		}
	}

	@Override
	public final void onNameChanged(final String msg) {
		// Like onClose, this ends the server session before showing anything; the message goes to
		// ShowPasswordRunnable.
		runOnUiThread(new HideProgressTask(this));
		GameSocketClient.getInstance().flush();
		GameSocketClient.getInstance().closeSession();
		runOnUiThread(new ShowPasswordRunnable(this, msg));
	}

	@Override
	public final void onClose() {
		runOnUiThread(new HideProgressTask(this));
		GameSocketClient.getInstance().flush();
		GameSocketClient.getInstance().closeSession();
		runOnUiThread(new ShowLoginNameHintRunnable(this));
	}

	@Override
	public final void onLeave() {
		// Unlike onNameChanged and onClose, the server session is left open here.
		runOnUiThread(new HideProgressTask(this));
		runOnUiThread(new ShowPhoneLockedRunnable(this));
	}

	@Override
	public final void onChat(String message) {
		// Only posts ShowFbLoginDialogRunnable with the message; progress is not hidden.
		runOnUiThread(new ShowFbLoginDialogRunnable(this, message));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Results go to the base class first and then to uiLifecycleHelper with dialogCallback, so
		// Facebook login and dialog results are delivered.
		super.onActivityResult(requestCode, resultCode, data);
		uiLifecycleHelper.onActivityResult(requestCode, resultCode, data,
				dialogCallback);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(pendingActionKey, pendingAction.name());
	}

	@Override
	public final void onAction(final byte code) {
		runOnUiThread(new HideProgressTask(this));
		// The byte code picks a string resource through GameUtils.getFbErrorStringRes, and that
		// text is shown with ShowConfirmRunnable.
		int error = GameUtils.getFbErrorStringRes(code);
		String message = getResources().getString(error);
		runOnUiThread(new ShowConfirmRunnable(this, message));
	}

	@Override
	public final void onRefresh() {
		super.onRefresh();
		// After the base class's handling, saveLoginState stores or drops the credentials
		// according to the remember-password box.
		saveLoginState();
	}

	@Override
	public final void onActionWithText(final byte code, String text) {
		runOnUiThread(new HideProgressTask(this));
		// Code 1 offers the name the server sent in text through ConfirmSubmitRunnable; code 2 and
		// every other code show fixed information messages and ignore text.
		switch (code) {
		case 1:
			String message = String.format(
					"T\u00ean c\u1ee7a b\u1ea1n \u0111\u00e3 c\u00f3 ng\u01b0\u1eddi \u0111\u0103ng k\u00fd. \u0110\u1ec3 \u0111\u0103ng k\u00fd b\u1ea1n c\u00f3 th\u1ec3 d\u00f9ng t\u00ean : %s",
					text);
			runOnUiThread(new ConfirmSubmitRunnable(this, message, text));
			break;
		case 2:
			String messageError = "T\u00ean c\u1ee7a b\u1ea1n \u0111\u00e3 c\u00f3 ng\u01b0\u1eddi \u0111\u0103ng k\u00fd. M\u1eddi b\u1ea1n ch\u1ecdn t\u00ean kh\u00e1c.";
			runOnUiThread(new InfoDialogRunnable(this, messageError));
			break;
		default:
			String message3 = "T\u00ean c\u1ee7a b\u1ea1n \u0111\u00e3 c\u00f3 trong h\u1ec7 th\u1ed1ng. H\u00e3y ch\u1ecdn m\u1ed9t t\u00ean kh\u00e1c.";
			runOnUiThread(new InfoDialogRunnable(this, message3));
			break;
		}
	}

	public static void showLoginTabFor(DangnhapActivity curAct) {
		curAct.showLoginTab();
	}

	public static void showRegisterTab(DangnhapActivity a) {
		a.isLoginTab = false;
		a.loginTab.setBackgroundResource(R.drawable.tab_off);
		a.registerTab.setBackgroundResource(R.drawable.tab_on);
		a.rememberPassLayout.setVisibility(View.GONE);
		a.loginButtonLayout.setVisibility(View.GONE);
		a.registerButtonLayout.setVisibility(View.VISIBLE);
		a.rePasswordInput.setVisibility(View.VISIBLE);
		a.rememberPasswordBox.setVisibility(View.GONE);
		a.forgetPasswordText.setVisibility(View.GONE);
		a.usernameInput.setHint(R.string.register_username_hint);
		a.passwordInput.setHint(R.string.register_password_hint);
	}

	public static void showMessageOnUi(DangnhapActivity a, String msg) {
		a.runOnUiThread(new ShowInfoDialogTask(a, msg));
	}

	/**
	 * Lets helper classes rerun validateRegistration with a chosen username, such as the stripped
	 * one confirmed in LoginDialogCallback.
	 */
	public static void registerWithPassword(DangnhapActivity curAct,
			String username, String password, Button btnRegister) {
		curAct.validateRegistration(username, password, btnRegister);
	}

	private void validateRegistration(String username, String password,
			Button btnRegister) {
		// Last check before sending: a password failing isValidUsername stops with the rules
		// dialog, one flagged by PasswordRules gets a confirm dialog whose LoginClickListener2
		// keeps both values and the button, and any other password goes straight to startLogin.
		if (!InputValidator.isValidUsername(password)) {
			String errorMessage = String.format(
					"M\u1eadt kh\u1ea9u kh\u00f4ng h\u1ee3p l\u1ec7. M\u1eadt kh\u1ea9u ph\u1ea3i th\u1ecfa m\u00e3n: %s 1) Ch\u1ec9 ch\u1ee9a c\u00e1c ch\u1eef c\u00e1i a-z, A-Z ho\u1eb7c d\u1ea5u \"_\" %s 2) C\u00e1c ch\u1eef s\u1ed1 0-9 %s 3) C\u00f3 \u0111\u1ed9 d\u00e0i t\u1eeb 6 \u0111\u1ebfn 20 k\u00ed t\u1ef1.",
					"\n", "\n", "\n");

			new InputDialog(this, R.layout.dlg_confirm,
					DialogHelper.ButtonType.Information, errorMessage).show();
			return;
		}

		if (PasswordRules.isUnsafe(username, password)) {
			String notGoodMessage = "M\u1eadt kh\u1ea9u b\u1ea1n thi\u1ebft l\u1eadp r\u1ea5t d\u1ec5 b\u1ecb \u0111o\u00e1n. B\u1ea1n c\u00f3 mu\u1ed1n \u0111\u1eb7t l\u1ea1i m\u1eadt kh\u1ea9u b\u1ea3o m\u1eadt h\u01a1n kh\u00f4ng?";
			final InputDialog d = new InputDialog(this,
					R.layout.dlg_confirm, DialogHelper.ButtonType.Confirm,
					notGoodMessage);
			d.show();
			d.callback = new LoginClickListener2(this,
					username, password, btnRegister);
		} else {

			startLogin(username, password);
		}
	}

	public static void startLogin(DangnhapActivity a, String username,
			String password) {
		a.startLogin(username, password);
	}

	private void startLogin(String username, String password) {
		// Stores the pair in credentials and gathers the same device fields as the Facebook path;
		// recommender is null when ArcherPrefsFile never stored one.
		credentials.setUsername(username);
		credentials.setPassword(password);
		int cpId = GameUtils.getCpId(this);
		String deviceInfo = GameUtils.buildDeviceInfo(this,
				AppConstants.deviceSettingBits);
		String macAddress = GameUtils.getMacAddress(this);
		String subCp = GameUtils.getSubCp(this);
		SharedPreferences pref = getSharedPreferences("ArcherPrefsFile", MODE_PRIVATE);
		String recommender = pref.getString("recommender", null);
		String appId = getPackageName();
		// The LoginWorker runs inside postRunnable, so it is covered by the progress dialog and
		// the connect timeout.
		postRunnable(new LoginWorker(this, username, password,
				deviceInfo, cpId, macAddress, subCp, recommender, appId));
	}

	public static void saveLoginStateFor(DangnhapActivity a) {
		a.saveLoginState();
	}

	private void saveLoginState() {
		SharedPreferences pref = getSharedPreferences("ArcherPrefsFile",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		// isLoginedSuccess is written to ArcherPrefsFile every time, whatever the
		// remember-password box says.
		editor.putBoolean("isLoginedSuccess", true);
		editor.commit();
		// Without the box checked, the in-memory credentials take the session's values and the
		// username and password keys are removed from ArcherPrefsFile; with it, PrefsHelper saves
		// the current credentials.
		if (!rememberPasswordBox.isChecked()) {

			credentials.setUsername(GameSocketClient.getInstance()
					.getCurrentSessionInfo().getUsername());
			credentials.setPassword(GameSocketClient.getInstance()
					.getCurrentSessionInfo().getPassword());
			pref = getSharedPreferences("ArcherPrefsFile", MODE_PRIVATE);
			editor = pref.edit();
			editor.remove("username");
			editor.remove("password");
			editor.commit();
		} else {
			PrefsHelper.saveCredentials(credentials, this);
		}
	}

	private void superOnToggle(boolean doConnect, byte maxZone) {
		// Private bridge to the base class onToggle, so callers can continue without passing
		// through this class's override again.
		super.onToggle(doConnect, maxZone);
	}

}

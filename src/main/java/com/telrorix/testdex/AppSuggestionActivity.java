/*
 * Shows suggested apps that the user can install for a reward. On the first resume a
 * SuggestionLoader builds the list in the background, either from GameUtils.getAppsSuggestion or
 * from a signed GET to PROMOTE_URL. onPostExecute stores the list in apps and hands it to
 * SuggestionListUpdater on the UI thread, which sorts it and attaches the adapter. When an install
 * flow returns, onActivityResult uses the request code as an index into apps, drops finished
 * entries and may send the package name through PacketFactory2. getTargetId and loadApps derive a
 * package name from a token in the same way.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class AppSuggestionActivity extends BaseActivity implements ListCallback {

	private final static String MARKET_MARK = "market://details?id=";

	/**
	 * Built once when the class loads, so a later change to AppConstants.newsIp is not picked up.
	 */
	private static String PROMOTE_URL = String.format("http://%s/WebCommon/promote_app",
		AppConstants.newsIp);

	/**
	 * Null until SuggestionListUpdater builds it for a non-empty list, which is why onDestroy
	 * checks it before clearing the image cache.
	 */
	AppSuggestionsAdapter adapter;

	/**
	 * Assigned in SuggestionLoader.onPostExecute and null when loading failed.
	 * SuggestionListUpdater sorts this same list object in place, so onActivityResult's indices
	 * follow the displayed order.
	 */
	public List<AccountInfo> apps;

	ListView listView;

	TextView emptyView;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_suggestions);
		getResources();
		setupHeader("Tải và chơi game lĩnh thưởng", false);
		listView = (ListView) findViewById(R.id.lv_appSuggessions);
		emptyView = (TextView) findViewById(R.id.empty_list_view);
	}

	@Override
	protected void onDestroy() {
		if (adapter != null) {
			if (adapter.imageLoader != null) {
				adapter.imageLoader.clearCache();
				adapter.imageLoader = null;
			}
		}
		super.onDestroy();
	}

	@Override
	protected final void onFirstResume() {
		super.onFirstResume();
		// doInBackground ignores this argument and builds its own signed URL from PROMOTE_URL.
		new SuggestionLoader(this).execute(PROMOTE_URL);
	}

	@Override
	public final void onListLoaded(final List<AccountInfo> items) {
		// This is called from onPostExecute, which is already on the UI thread, so runOnUiThread
		// runs the updater at once.
		runOnUiThread(new SuggestionListUpdater(this, items));
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Results that arrive before the list is loaded, or whose request code is out of range,
		// are ignored.
		if (apps == null || requestCode < 0 || requestCode >= apps.size()) {
			return;
		}
		final AccountInfo suggestion = apps.get(requestCode);
		final String pkgName = getTargetId(suggestion);
		if (pkgName == null) {
			return;
		}
		// An entry counts as done when the package manager sees the package and
		// PrefsHelper.isAppInstalled reports false. The row is then removed, and a reward is
		// requested only for award entries still inside the 48-hour window.
		if (GameUtils.isPackageInstalled(this, pkgName) && !PrefsHelper.isAppInstalled(this, pkgName)) {
			// The entry is removed whether or not a reward request follows.
			apps.remove(requestCode);
			if (suggestion.rememberFlag && suggestion.serverId > 0 && PrefsHelper.isWithin48Hours(this, pkgName)) {
				PacketFactory2.sendAndroidString(pkgName);
			}
			updateEmptyState();
		} else {
			// Only award entries, meaning rememberFlag set and a positive serverId, get the
			// still-installing notice; other entries return silently.
			if (suggestion.rememberFlag && suggestion.serverId > 0) {
				getResources();
				String err = "Quá trình cài đặt vẫn chưa hoàn tất, bạn vui lòng chờ ứng dụng cài đặt thành công và quay lại mục \"Tiền thưởng\" để nhận thưởng";
				runOnUiThread(new ConfirmDialogRunnable(AppSuggestionActivity.this, err));		
			} 
		}
	}

	/**
	 * While entries remain, this only refreshes the adapter; once the last one is removed it shows
	 * the same empty view and message that SuggestionListUpdater uses for an empty load.
	 */
	public final void updateEmptyState() {
		if (apps != null && !apps.isEmpty()) {
			adapter.notifyDataSetChanged();
		} else {
			listView.setEmptyView(emptyView);
			listView.setAdapter(null);
			emptyView.setText("Hiện tại chưa có ứng dụng nào.");
		}
	}

	@Override
	protected final ServerMessageHandler createTracker() {
		return new InstallMessageHandler(this);
	}

	/**
	 * For an http or https token the package name is userName. A token without the market prefix
	 * is itself the package name. Otherwise the text after the prefix up to the first '&' is taken
	 * and trimmed. Returns null only for a null entry.
	 */
	public static String getTargetId(final AccountInfo suggestion) {
		if (suggestion == null) {
			return null;
		}
		String markedString = suggestion.token;
		String pkgName = suggestion.userName;
		String url = suggestion.token;
		final boolean isUrl = url.startsWith("http://") || url.startsWith("https://");
		if (isUrl) {
			return pkgName;
		}
		if (!markedString.contains(MARKET_MARK)) {
			return markedString;
		}
		markedString = markedString.substring(MARKET_MARK.length()).split("&")[0].trim();
		return markedString;
	}

	/**
	 * Returns the body, or null for an empty body or any exception. The connection manager is shut
	 * down in every case, so each call uses a new client.
	 */
	private static String fetchUrl(final String url) {
		final HttpClient httpClient = new DefaultHttpClient();
		final HttpGet request = new HttpGet(url);
		try {
			final HttpResponse response = httpClient.execute(request);
			final HttpEntity entity = response.getEntity();
			final String str = EntityUtils.toString(entity);
			if (str != null && str.length() > 0) {
				return str;
			}
		} catch (final Exception ignored) {
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return null;
	}

	private final class SuggestionLoader extends AsyncTask<String, Void, List<AccountInfo>> {

		ListCallback listener;

		public SuggestionLoader(final AppSuggestionActivity callback) {
			listener = callback;
		}

		@Override
		protected final List<AccountInfo> doInBackground(final String... params) {
			return loadApps();
		}

		@Override
		protected final void onPostExecute(final List<AccountInfo> result) {
			// apps is assigned before onListLoaded so that onActivityResult and updateEmptyState
			// work on the list the updater sorts and shows.
			apps = result;
			listener.onListLoaded(result);
		}

		/**
		 * A line is used only if it has exactly 8 fields separated by ';'. Any exception, such as
		 * a first field with no '=', makes the whole result null rather than skipping that line.
		 */
		private ArrayList<AccountInfo> loadApps() {
			final ArrayList<AccountInfo> apps = new ArrayList<AccountInfo>();
			try {
				// A value from GameUtils.getAppsSuggestion takes precedence. The server is fetched
				// only when that value is null or empty.
				String cpaPromotions = GameUtils.getAppsSuggestion(AppSuggestionActivity.this);
				if (cpaPromotions == null || cpaPromotions.equals("")) {
					final String url = AppConstants.buildSignedUrl(AppSuggestionActivity.this,
						PROMOTE_URL);
					cpaPromotions = fetchUrl(url);
				}
				if (cpaPromotions == null || cpaPromotions.equals("")) {
					return null;
				}
				// Lines are split on the system line separator.
				final String[] tokens = cpaPromotions.trim().split(
					System.getProperty("line.separator"));
				for (final String s : tokens) {
					if (s == null || s == "") {
						continue;
					}
					final String[] values = s.split(";");
					if (values.length != 8) {
						continue;
					}
					// pkgId is the text after the first '=' in the first field; entries for this
					// app's own package are skipped.
					final String pkgId = values[0].split("=")[1];
					if (pkgId
						.equalsIgnoreCase(AppSuggestionActivity.this.getPackageName())) {
						continue;
					}
					String name = values[1];
					Boolean rememberFlag = GameUtils.parseBoolFlag(values[2]);
					final Boolean giveAward = GameUtils.parseBoolFlag(values[3]);
					// serverId stays 0 when giveAward is false or the field is not a number, so
					// such entries never qualify for a reward later.
					int serverId = 0;
					if (giveAward) {
						try {
							serverId = Integer.parseInt(values[4]);
						} catch (final NumberFormatException e) {
						}
					}
					final String token = values[5];
					final String currency = values[6];
					final String endpoint = values[7];
					// Entries without rememberFlag are never added to the list.
					if (rememberFlag) {
						final boolean isUrl = token.startsWith("http://")
							|| token.startsWith("https://");
						String markedString;
						if (isUrl) {
							markedString = pkgId;
						} else if (!token.contains(AppSuggestionActivity.MARKET_MARK)) {
							markedString = token;
						} else {
							markedString = token
								.substring(AppSuggestionActivity.MARKET_MARK.length()).split("&")[0]
								.trim();
						}
						// listener is this activity, so the cast to Context holds.
						final Context context = (Context) listener;
						final String pkgName = markedString;
						// Packages for which PrefsHelper.isAppInstalled is true are dropped.
						if (!PrefsHelper.isAppInstalled(context, pkgName)) {
							final boolean isInstalled = GameUtils
								.isPackageInstalled(context, pkgName);
							final boolean within48Hours = PrefsHelper.isWithin48Hours(context,
								pkgName);
							// An entry is kept if the package is not installed yet, or if it is
							// installed but is an award entry with a serverId that is still inside
							// its 48-hour window.
							if (!isInstalled || (giveAward && serverId > 0 && within48Hours)) {
								apps.add(new AccountInfo(pkgId, name, rememberFlag,
														giveAward, serverId, token, currency, endpoint,
																isInstalled));
							}
						}
					}
				}
			} catch (final Exception e) {
				return null;
			}
			return apps;
		}

	}

}

package com.telrorix.testdex;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.shadows.ShadowWebView;

/**
 * The phone's part where a Robolectric shadow does less than the phone; src/test/resources/robolectric.properties
 * names them, for the launcher and the tests alike.
 */
final class PhoneShadows {

	private PhoneShadows() {
	}

	/** TabHost's own code runs: the strip of labels, the selected tab's content below (Robolectric's lays each label over the content). */
	@Implements(TabHost.class)
	public static final class PlainTabHost extends ShadowViewGroup {
	}

	/** The tab's own spec, that TabHost's code reads. */
	@Implements(TabHost.TabSpec.class)
	public static final class PlainTabSpec {
	}

	/** A page that a WebView loads reports its start and finish to the app's client, as on a phone. */
	@Implements(WebView.class)
	public static final class LoadingWebView extends ShadowWebView {
		@Implementation
		@Override
		protected void setWebViewClient(WebViewClient client) {
			super.setWebViewClient(client);
			performSuccessfulPageLoadClientCallbacks();
		}
	}

	/** An activity that called finishAffinity: the launcher closes it and the task's activities beneath. */
	@Implements(Activity.class)
	public static final class TaskActivity extends ShadowActivity {
		boolean closesTask;

		@Implementation
		@Override
		protected void finishAffinity() {
			closesTask = true;
			super.finishAffinity();
		}
	}
}

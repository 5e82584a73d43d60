/*
 * Activity that opens a Facebook page in a WebView with JavaScript enabled. When the active
 * session has both an access token and an expiry, they are added as query parameters.
 * WebPageClient keeps every link in the same view and hides the loading indicator when a page
 * finishes or fails.
 */
package com.telrorix.testdex;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brinelor.gamefun.choibaionline.R;
import com.facebook.Session;

import java.util.Date;

public class WebViewActivity extends FacebookBaseActivity {
	private WebView webView;
	
	@SuppressLint("SetJavaScriptEnabled") 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.page_like_webview);
		webView = (WebView)findViewById(R.id.webView1);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setWebViewClient(new WebPageClient());
		String appId = "FACEBOOK_PAGE_ID";
		// The base URL ends in '?', so the parameters follow directly; without both values the URL
		// ends with a bare '?'.
		final String url = "https://www.facebook.com/" + appId + "?";
		StringBuilder fullUrl = new StringBuilder(url);
		Session curSession = Session.getActiveSession();
		if (curSession != null) {
			String token = curSession.getAccessToken();
			Date expires = curSession.getExpirationDate();
			if (token != null && expires != null) {
				fullUrl.append("token=").append(token);
				// The expiry is appended through Date.toString, not as a number.
				fullUrl.append("&expires=").append(expires);
			}
		}
		
		postRunnable(new NoOpRunnable(this));
		webView.loadUrl(fullUrl.toString());
	}
	
	public final class WebPageClient extends WebViewClient {
		/**
		 * Loading the URL here and returning true keeps navigation inside this WebView instead of
		 * handing it to another app.
		 */
		public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
			webView.loadUrl(url);
			return true;
		}

		public final void onPageFinished(WebView webView, String url) {
			hideLoading();
			super.onPageFinished(webView, url);
		}

		public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
			hideLoading();
			super.onReceivedError(webView, errorCode, description, failingUrl);
		}
	}
}

/*
 * Shows one web page whose URL comes from the intent extra "page", in a WebView with JavaScript,
 * the app cache and script-opened windows enabled. PageWebViewClient keeps followed links inside
 * the same view and hides the loading indicator when a page finishes or fails. Back steps through
 * the WebView history before closing the activity.
 */
package com.telrorix.testdex;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brinelor.gamefun.choibaionline.R;

public class WebPageActivity extends BaseActivity
{
    private String pageUrl;
    private WebView webView;
    
    @Override
    @SuppressLint({ "SetJavaScriptEnabled" })
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.layout_webview);
        // The starting intent must carry extras with a "page" string; getExtras() returns null for
        // an intent without extras, and this line then throws.
        this.pageUrl = this.getIntent().getExtras().getString("page");
        this.webView = (WebView)this.findViewById(R.id.webView1);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setAppCacheEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.setWebViewClient(new PageWebViewClient());
        this.postRunnable(new NoOpPageTask(this));
        this.webView.loadUrl(this.pageUrl);
    }
    
    @Override
    public void onBackPressed() {
        if (this.webView.canGoBack()) {
            this.webView.goBack();
            return;
        }
        super.onBackPressed();
    }
    
    final class PageWebViewClient extends WebViewClient
    {
        /**
         * Returning true after loadUrl tells the WebView that navigation was handled here, so
         * every followed link opens in this same view.
         */
        @Override
        public boolean shouldOverrideUrlLoading(final WebView webView, final String s) {
            webView.loadUrl(s);
            return true;
        }
        
        @Override
        public void onPageFinished(final WebView webView, final String s) {
            WebPageActivity.this.hideLoading();
            super.onPageFinished(webView, s);
        }
        
        @Override
        public void onReceivedError(final WebView webView, final int n, final String s, final String s2) {
            // Hiding the indicator on error as well as on finish keeps a failed page from leaving
            // the loading indicator showing.
            WebPageActivity.this.hideLoading();
            super.onReceivedError(webView, n, s, s2);
        }
    }
}

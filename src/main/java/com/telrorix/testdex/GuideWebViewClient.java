/*
 * Reports guide page loading to GuideActivity: it hides the loading indicator when a page finishes
 * or fails, puts the finished page's title into the header, and on failure shows a toast with the
 * error description.
 */
package com.telrorix.testdex;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class GuideWebViewClient extends WebViewClient
{
    final GuideActivity activity;
    
    GuideWebViewClient(final GuideActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onPageStarted(final WebView webView, final String s, final Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);
        // The posted task's run method does nothing.
        this.activity.postRunnable(new NoOpPageStartedTask(this));
    }
    
    @Override
    public final void onPageFinished(final WebView webView, final String s) {
        super.onPageFinished(webView, s);
        this.activity.hideLoading();
        final BaseActivity baseActivity = this.activity;
        final String title = webView.getTitle();
        baseActivity.headingView.setText(title);
    }
    
    @Override
    public final void onReceivedError(final WebView webView, final int n, final String s, final String s2) {
        super.onReceivedError(webView, n, s, s2);
        this.activity.hideLoading();
        Toaster.showToast(this.activity, s);
    }
}

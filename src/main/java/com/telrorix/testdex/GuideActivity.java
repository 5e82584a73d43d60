/*
 * Shows help pages from a guide site in a WebView. Every address starts from baseUrl, which is
 * built from AppConstants.newsIp; getGuideUrl and getRulesUrl build the page addresses. onCreate
 * sets up the view and hands the first page load to StartPageLoader. Back presses walk the WebView
 * history before leaving the activity.
 */
package com.telrorix.testdex;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.brinelor.gamefun.choibaionline.R;

public class GuideActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Computed once when the class loads, from AppConstants.newsIp at that moment.
     */
    public static final String baseUrl = String.format("http://%s/guide/", new Object[] { AppConstants.newsIp });
    WebView webView;
    
    /**
     * Maps a game-type byte to a rules page under luatchoi/; for example 6 gives baseUrl +
     * "luatchoi/lieng.html". Any value not listed, such as 7, falls to the default and gets the
     * same page as 0.
     */
    public static String getGuideUrl(final byte b) {
        final StringBuilder append = new StringBuilder(String.valueOf(GuideActivity.baseUrl)).append("luatchoi/");
        String str = null;
        switch (b) {
            default: {
                str = "phom";
                break;
            }
            case 0: {
                str = "phom";
                break;
            }
            case 6: {
                str = "lieng";
                break;
            }
            case 23: {
                str = "tlmn_demla";
                break;
            }
            case 1: {
                str = "3cay";
                break;
            }
            case 4: {
                str = "tlmn";
                break;
            }
            case 5: {
                str = "xam";
                break;
            }
            case 14: {
                str = "xidzach";
                break;
            }
            case 20: {
                str = "coup";
                break;
            }
            case 2: {
                str = "xito";
                break;
            }
            case 3: {
                str = "poker";
                break;
            }
            case 15: {
                str = "maubinh";
                break;
            }
            case 17: {
                str = "chan";
                break;
            }
            case 19: {
                str = "cotuong";
                break;
            }
            case 22: {
                str = "chonso";
                break;
            }
        }
        return append.append(str).append(".html").toString();
    }
    
    /**
     * Address of the rules index page that sits beside the luatchoi/ folder.
     */
    public static String getRulesUrl() {
        return new StringBuilder(String.valueOf(GuideActivity.baseUrl)).append("luatchoi.html").toString();
    }
    
    @Override
    protected boolean useLoadingDialog() {
        return true;
    }
    
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.webview);
        this.getResources();
        this.setupHeader("Th\u00f4ng b\u00e1o", false);
        this.webView = (WebView)this.findViewById(R.id.webView);
        this.webView.setWebViewClient(new GuideWebViewClient(this));
        // The start page is loaded by StartPageLoader, which reads the intent extras for an
        // optional starting URL.
        this.postRunnable(new StartPageLoader(this));
    }
    
    /**
     * Any click routed here acts as a Back press, so it also steps through page history first.
     */
    @Override
    public void onClick(final View view) {
        this.onBackPressed();
    }
    
    @Override
    public void onBackPressed() {
        // Steps back through pages visited in the WebView first; the activity closes only when
        // there is no earlier page.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
            return;
        }
        super.onBackPressed();
    }
}

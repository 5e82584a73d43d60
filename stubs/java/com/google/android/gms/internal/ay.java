// Stand-in for a Google Mobile Ads SDK internal (ads are not rebuilt; the SDK's build hides its
// names, so the fields keep the names its callers read): the size an ad request asks for.
package com.google.android.gms.internal;

public final class ay {
    /** Width in dp. */
    public int ʻ;
    /** Height in dp. */
    public int ˎ;
    /** Format name. */
    public String ˋ;
    public boolean isInterstitial;
}

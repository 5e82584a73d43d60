// Stand-in for a Google Mobile Ads SDK internal (ads are not rebuilt; the SDK's build hides its
// names, so the fields keep the names its callers read): what an ad request says about the ad.
package com.google.android.gms.internal;

import android.location.Location;

import java.util.List;

public final class av {
    /** A date, in milliseconds. */
    public long ˋ;
    /** A flag AdMapper maps to a kind (1, 2, else undefined). */
    public int ˏ;
    /** Test devices, or null. */
    public List<String> ᐝ;
    public boolean ʻ;
    public Location ʾ;
}

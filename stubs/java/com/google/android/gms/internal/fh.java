// Stand-in for a Google Mobile Ads SDK internal (ads are not rebuilt; the SDK's build hides its
// names, so the fields keep the names its callers read): the ad configuration MediationRequester
// hands each adapter request.
package com.google.android.gms.internal;

import com.telrorix.testdex.VersionInfo;

public final class fh {
    public av ˎ;
    public ay ˏ;
    public VersionInfo ʾ;
}

// Stand-in for the Google Mobile Ads SDK's AdRequest (the ad network is not rebuilt): an empty
// request, built as the app builds it.
package com.google.android.gms.ads;

public final class AdRequest {
    /** The request is refused: no ad unit id or no size. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

// Stand-in for the Google Mobile Ads SDK's internals (ads are not rebuilt): why a load failed,
// and the kinds a request's flag maps to (AdMapper).
package com.telrorix.testdex;

public final class AdTypes {
    public enum AdErrorCode {
        INVALID_REQUEST,
        NETWORK_ERROR,
        NO_FILL
    }

    public static final class AdSizeKind {
        public static final int UNDEFINED = 0;
        public static final int TYPE_1 = 1;
        public static final int TYPE_2 = 2;
    }
}

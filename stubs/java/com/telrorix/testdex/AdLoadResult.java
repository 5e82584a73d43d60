// Stand-in for the Google Mobile Ads SDK's internals (ads are not rebuilt): the outcome of an ad
// load, and the ad's info that comes before it.
package com.telrorix.testdex;

public final class AdLoadResult {
    public static final class Info {
    }
}

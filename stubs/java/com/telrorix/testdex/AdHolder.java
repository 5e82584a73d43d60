// Stand-in for the Google Mobile Ads SDK's internals (ads are not rebuilt): the ad's listener,
// told when a load fails.
package com.telrorix.testdex;

final class AdHolder {
    AdapterListener adListener;
}

// Stand-in for the Google Mobile Ads SDK's mediation (ads are not rebuilt): the networks tried in
// order.
package com.telrorix.testdex;

public final class MediationConfig {
    public MediationNetwork[] networks;
}

// Stand-in for the Google Mobile Ads SDK's internals (ads are not rebuilt): what a request tells
// a mediation adapter about the ad it wants.
package com.telrorix.testdex;

import android.location.Location;

import java.util.Date;
import java.util.Set;

public final class AdMetadata {
    public final Date date;
    public final int kind;
    public final Set<String> testDevices;
    public final boolean testing;
    public final Location location;

    public AdMetadata(Date date, int kind, Set<String> testDevices, boolean testing, Location location) {
        this.date = date;
        this.kind = kind;
        this.testDevices = testDevices;
        this.testing = testing;
        this.location = location;
    }
}

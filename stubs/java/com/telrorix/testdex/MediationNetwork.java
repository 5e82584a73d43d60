// Stand-in for the Google Mobile Ads SDK's mediation (ads are not rebuilt): one network of the
// mediation configuration, with its adapter classes and what it hands them.
package com.telrorix.testdex;

public final class MediationNetwork {
    public String name;
    public String[] adapterClassNames;
    public String parameters;
    public String extras;
}

// Stand-in for Google Play services' client callbacks (Play services are not rebuilt): what a
// ServiceClient is told on connecting or failing.
package com.telrorix.testdex;

public final class ClientCallbacks {
    public interface Listener {
    }
}

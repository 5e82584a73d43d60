// Stand-in for Google Play services' internals: the memberless base of its callback marker
// interfaces (RequestCallbacks, ResponseCallbacks, ServiceCallbacks).
package com.telrorix.testdex;

public interface Callbacks {
}

// Stand-in for Google Analytics v3's internals (analytics is not rebuilt): the tracker base the service manager
// (AnalyticsTracker) overrides.
package com.telrorix.testdex;

public abstract class BaseTracker {
    public abstract void dispatch();

    public abstract void setDispatchPeriod(int seconds);

    abstract void setConnected(boolean connected);

    abstract void dispatchNow();
}

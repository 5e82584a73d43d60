// Stand-in for Google Analytics v3's internals (analytics is not rebuilt): counts the calls made of it.
package com.telrorix.testdex;

import java.util.EnumMap;
import java.util.Map;

final class Diagnostics {
    enum Event { DISPATCH, SET_DISPATCH_PERIOD, SET_FORCE_LOCAL_DISPATCH }

    private static final Diagnostics INSTANCE = new Diagnostics();

    private final Map<Event, Integer> counts = new EnumMap<>(Event.class);
    private boolean dispatching;

    static Diagnostics getInstance() {
        return INSTANCE;
    }

    synchronized void record(Event event) {
        counts.merge(event, 1, Integer::sum);
    }

    synchronized void setDispatching(boolean dispatching) {
        this.dispatching = dispatching;
    }
}

package com.telrorix.testdex;

/**
 * Marker interface extending GameHost.
 */
public interface BaseGameListener extends GameHost {
    // No additional methods - just combines GameHost interface
}

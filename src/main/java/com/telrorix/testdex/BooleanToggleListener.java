/*
 * Callback pair that reports when something becomes enabled or disabled, and shown or hidden.
 */
package com.telrorix.testdex;

public interface BooleanToggleListener {
    void onEnabledChanged(boolean enabled);

    void onVisibleChanged(boolean visible);
}

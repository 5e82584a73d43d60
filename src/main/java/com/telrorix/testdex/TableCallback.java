/*
 * Extends GameHost with callbacks for an action, a two-value position change and a purchase
 * result.
 */
package com.telrorix.testdex;

public interface TableCallback extends GameHost {
    void onAction();

    void onPositionChanged(int first, int second);

    void onResult(PurchaseResult result);
}

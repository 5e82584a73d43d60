/*
 * Extends GameTable3 with a flip mode that starts as KhongLat; the constructor only forwards the
 * table size.
 */
package com.telrorix.testdex;

public final class FlipRuleSettings extends GameTable3 {
    public FlipMode flipMode = FlipMode.KhongLat;

    public FlipRuleSettings(TableConfig2.TableSize type) {
        super(type);
    }

    public enum FlipMode {
        LatQuanAn, KhongLat
    }
}

package com.telrorix.testdex;

public interface ItemFilter {
    /**
     * Single-method test on a BetItem together with a pending flag.
     */
    boolean accept(BetItem item, boolean pending);
}

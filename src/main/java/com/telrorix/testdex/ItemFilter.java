package com.telrorix.testdex;

public interface ItemFilter {
    /**
     * Single-method test on a CardSprite together with a pending flag.
     */
    boolean accept(CardSprite item, boolean pending);
}

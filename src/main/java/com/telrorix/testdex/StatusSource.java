package com.telrorix.testdex;

/**
 * A source of single status bytes, read one per call.
 */
public interface StatusSource {
    byte getStatus();
}

package com.telrorix.testdex;

/**
 * A ValueWriter (command sender) that can also be told to load its content.
 */
public interface Loadable extends ValueWriter {
    void load();
}

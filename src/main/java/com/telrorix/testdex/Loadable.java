package com.telrorix.testdex;

/**
 * A CommandSender that can also be told to load its content.
 */
public interface Loadable extends CommandSender {
    void load();
}

/*
 * Pairs a thread, null until something sets it, with an integer value given at construction.
 */
package com.telrorix.testdex;

public final class TaskHandle {
    public Thread thread = null;
    public Integer value = null;
    public TaskHandle(Integer targetIndex) {
        thread = null;
        value = targetIndex;
    }
}

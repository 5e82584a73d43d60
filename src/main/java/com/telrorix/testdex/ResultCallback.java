/*
 * Callback receiving a PressableCamera handler and a success flag.
 */
package com.telrorix.testdex;

public interface ResultCallback {

    void onResult(PressableCamera handler, boolean success);
}

/*
 * Single-method callback that hands a string result back to its caller.
 */
package com.telrorix.testdex;

public interface StringCallback
{
    void onResult(final String p0);
}

/*
 * Callback that a Response2 hands itself to when its reply packet is in.
 */
package com.telrorix.testdex;

public interface ResponseListener {
    void onResponse(Response2 response);
}

package com.telrorix.testdex;

public interface ResultCallback {

    void onResult(TouchHandler handler, boolean success);
}

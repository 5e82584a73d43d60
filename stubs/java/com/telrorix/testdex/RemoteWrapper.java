// Stand-in for Google Play services' object wrapper (Play services are not rebuilt): hands an
// object, such as the context, to an adapter.
package com.telrorix.testdex;

public final class RemoteWrapper {
    public final Object object;

    private RemoteWrapper(Object object) {
        this.object = object;
    }

    public static RemoteWrapper wrap(Object object) {
        return new RemoteWrapper(object);
    }
}

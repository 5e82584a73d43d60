// Stand-in for Google Play services' object wrapper (Play services are not rebuilt): carries an
// object across the creator call in-process.
package com.telrorix.testdex;

final class ObjectWrappers {
    private static final class Wrapper {
        final Object object;

        Wrapper(Object object) {
            this.object = object;
        }
    }

    static Object wrap(Object object) {
        return new Wrapper(object);
    }

    static Object unwrap(Object wrapper) {
        return wrapper == null ? null : ((Wrapper) wrapper).object;
    }
}

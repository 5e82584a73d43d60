// Stand-in for Google Play services' dynamic loading (Play services are not rebuilt): loads a
// creator class from the Play services package's code; with no such package on the device it throws.
package com.telrorix.testdex;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

public abstract class DynamicCreator {
    private final String className;

    protected DynamicCreator(String className) {
        this.className = className;
    }

    protected abstract IInterface wrapBinder(IBinder binder);

    protected final IInterface getRemote(Context context) throws Exception {
        Context remote = context.createPackageContext("com.google.android.gms",
                Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
        return wrapBinder((IBinder) remote.getClassLoader().loadClass(className).newInstance());
    }
}

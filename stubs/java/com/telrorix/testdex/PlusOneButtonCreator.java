// Stand-in for Google Play services' +1 button creator interface (Play services are not rebuilt).
package com.telrorix.testdex;

import android.os.IBinder;
import android.os.IInterface;

interface PlusOneButtonCreator extends IInterface {
    Object createButton(Object context, int size, int annotation, String url, int activityRequestCode);

    abstract class Stub {
        static PlusOneButtonCreator asInterface(IBinder binder) {
            return binder == null ? null
                    : (PlusOneButtonCreator) binder.queryLocalInterface(PlusOneButtonCreator.class.getName());
        }
    }
}

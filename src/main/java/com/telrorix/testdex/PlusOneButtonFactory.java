/*
 * Builds a button view through a remotely loaded creator named in the constructor, and falls back
 * to a local FallbackPlusOneButton when that fails. INSTANCE is the only DynamicCreator here, and
 * wrapBinder turns its binder into the PlusOneButtonCreator that createView calls.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.view.View;

public final class PlusOneButtonFactory extends DynamicCreator {
    private static final PlusOneButtonFactory INSTANCE = new PlusOneButtonFactory();

    @Override
    protected final IInterface wrapBinder(IBinder iBinder) {
        return PlusOneButtonCreator.Stub.asInterface(iBinder);
    }

    private PlusOneButtonFactory() {
        super("com.google.android.gms.plus.plusone.PlusOneButtonCreatorImpl");
    }

    public static View createView(Context context, int size, int annotation, String extra, int popupWidth) {
        try {
            // A null extra throws inside the try, so it ends in the fallback like any other
            // failure.
            if (extra == null) {
                throw new NullPointerException();
            }
            return (View) ObjectWrappers.unwrap(((PlusOneButtonCreator) INSTANCE.getRemote(context)).createButton(ObjectWrappers.wrap(context), size, annotation, extra, popupWidth));
        } catch (Exception e) {
            return new FallbackPlusOneButton(context, size);
        }
    }
}

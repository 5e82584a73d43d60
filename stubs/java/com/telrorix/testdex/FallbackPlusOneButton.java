// Stand-in for Google Play services' fallback +1 button (Play services are not rebuilt): the plain
// "+1" button shown when the remote button can't be made.
package com.telrorix.testdex;

import android.content.Context;
import android.widget.Button;

final class FallbackPlusOneButton extends Button {
    FallbackPlusOneButton(Context context, int size) {
        super(context);
        setText("+1");
    }
}

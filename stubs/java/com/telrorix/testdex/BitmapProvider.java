// Stand-in for the 2D engine the game tables draw with: something that can be drawn into a sheet.
package com.telrorix.testdex;

import android.graphics.Bitmap;

public interface BitmapProvider {
    int getWidth();

    int getHeight();

    Bitmap createBitmap(Bitmap.Config config);
}

// Stand-in for the 2D engine the game tables draw with: how a sheet's pixels are kept and scaled.
package com.telrorix.testdex;

import android.graphics.Bitmap;

public final class TextureFormat {
    public static final TextureFormat DEFAULT = new TextureFormat(Bitmap.Config.ARGB_8888, true);

    public final Bitmap.Config config;
    public final boolean filter;

    public TextureFormat(Bitmap.Config config, boolean filter) {
        this.config = config;
        this.filter = filter;
    }
}

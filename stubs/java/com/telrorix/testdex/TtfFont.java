// Stand-in for the 2D engine the game tables draw with: a font read from a .ttf in the assets.
package com.telrorix.testdex;

import android.graphics.Typeface;

public final class TtfFont extends Font {
    public final String path;

    public TtfFont(SpriteSheet sheet, Typeface typeface, String path, float size, int color) {
        super(sheet, typeface, size, color);
        this.path = path;
    }
}

// Stand-in for the 2D engine the game tables draw with: reads fonts from the assets.
package com.telrorix.testdex;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

public final class FontUtils {
    /** Size and colour of a font loaded without them. */
    public static final float DEFAULT_SIZE = 24f;
    public static final int DEFAULT_COLOR = Color.WHITE;
    private static String folder = "";

    private FontUtils() {
    }

    /** The asset folder later font files are read from, e.g. "font/". */
    public static void setFolder(String folder) {
        FontUtils.folder = folder;
    }

    public static TtfFont loadFont(SpriteSheet sheet, Context context, String file) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), folder + file);
        return new TtfFont(sheet, typeface, folder + file, DEFAULT_SIZE, DEFAULT_COLOR);
    }
}

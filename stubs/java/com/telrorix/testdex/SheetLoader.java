// Stand-in for the 2D engine the game tables draw with: places images from assets on sheets.
package com.telrorix.testdex;

import android.content.Context;

public final class SheetLoader {
    private static String folder = "";

    private SheetLoader() {
    }

    /** The asset folder later file names are read from, e.g. "icon/Texture/". */
    public static void setFolder(String folder) {
        SheetLoader.folder = folder;
    }

    /** Places the asset image at x,y of the sheet; the grid covers it in columns x rows cells. */
    public static Grid loadImage(SpriteSheet sheet, Context context, String file, int x, int y, int columns, int rows) {
        AssetBitmapSource source = new AssetBitmapSource(context, folder + file);
        sheet.add(source, x, y);
        return new Grid(sheet, x, y, source.getWidth(), source.getHeight(), columns, rows);
    }

    public static void fillSheet(SpriteSheet sheet, BitmapSourceBase source, int x, int y) {
        sheet.add(source, x, y);
    }
}

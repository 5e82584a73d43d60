// Stand-in for the 2D engine the game tables draw with: an image placed at a point of a sheet.
package com.telrorix.testdex;

public abstract class BitmapSourceBase implements BitmapProvider {
    /** Where the image goes on its sheet, set when it is added to one. */
    public int sheetX, sheetY;
}

// Stand-in for the 2D engine the game tables draw with: a texture atlas, one Bitmap composed from
// the images placed on it, rebuilt when its list of images changes.
package com.telrorix.testdex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import java.util.ArrayList;
import java.util.List;

public class SpriteSheet {
    public final int width, height;
    public final TextureFormat format;
    /** The images placed on the sheet, drawn in order. */
    public final List<BitmapSourceBase> pending = new ArrayList<BitmapSourceBase>();
    /** Set when pending changed; the bitmap is composed again before the next draw. */
    public boolean dirty = true;
    private Bitmap bitmap;

    public SpriteSheet(int width, int height, TextureFormat format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }

    public synchronized void add(BitmapSourceBase source, int x, int y) {
        source.sheetX = x;
        source.sheetY = y;
        pending.add(source);
        dirty = true;
    }

    public synchronized Bitmap getBitmap() {
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, format.config);
            dirty = true;
        }
        if (dirty) {
            bitmap.eraseColor(0);
            Canvas canvas = new Canvas(bitmap);
            // Each image replaces the pixels under it, so a blank source clears its area.
            Paint paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            for (BitmapSourceBase source : pending) {
                if (source.getWidth() > 0 && source.getHeight() > 0) {
                    canvas.drawBitmap(source.createBitmap(format.config), source.sheetX, source.sheetY, paint);
                }
            }
            dirty = false;
        }
        return bitmap;
    }
}

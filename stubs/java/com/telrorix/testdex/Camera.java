// Stand-in for the 2D engine the game tables draw with: a sprite showing the current frame of a
// grid, stretched to its width and height, tinted by its colour.
package com.telrorix.testdex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;

public class Camera extends Actor implements Stage.CardTableEvent {
    protected Grid grid;
    private final Paint paint = new Paint();

    public Camera(float x, float y, Grid grid) {
        super(x, y);
        this.grid = grid;
        this.width = grid.getCellWidth();
        this.height = grid.getCellHeight();
    }

    public Grid getGrid() {
        return grid;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (grid.sheet == null) {
            return;
        }
        Bitmap bitmap = grid.sheet.getBitmap();
        paint.setFilterBitmap(grid.sheet.format.filter);
        paint.setAlpha(Math.round(255 * Math.max(0f, Math.min(1f, alpha))));
        if (red != 1f || green != 1f || blue != 1f) {
            ColorMatrix tint = new ColorMatrix();
            tint.setScale(red, green, blue, 1f);
            paint.setColorFilter(new ColorMatrixColorFilter(tint));
        } else {
            paint.setColorFilter(null);
        }
        canvas.drawBitmap(bitmap, grid.frameRect(), new RectF(0, 0, width, height), paint);
    }
}

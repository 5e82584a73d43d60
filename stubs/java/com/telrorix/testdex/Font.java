// Stand-in for the 2D engine the game tables draw with: a typeface at a size and colour. Text is
// drawn straight onto the Canvas, so the sheet it would be cached on stays empty.
package com.telrorix.testdex;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font {
    public final SpriteSheet sheet;
    public final Typeface typeface;
    public final float size;
    public final int color;

    public Font(SpriteSheet sheet, Typeface typeface, float size, int color) {
        this.sheet = sheet;
        this.typeface = typeface;
        this.size = size;
        this.color = color;
    }

    public Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(typeface);
        paint.setTextSize(size);
        paint.setColor(color);
        return paint;
    }

    public float getLineHeight() {
        Paint.FontMetrics metrics = newPaint().getFontMetrics();
        return metrics.descent - metrics.ascent;
    }

    public float getStringWidth(String text) {
        return newPaint().measureText(text);
    }
}

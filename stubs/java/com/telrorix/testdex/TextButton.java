// Stand-in for the 2D engine the game tables draw with: a text of one or more lines in a font,
// tinted by its colour; its size follows the text.
package com.telrorix.testdex;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class TextButton extends Actor implements Stage.CardTableEvent {
    public final Font font;
    public final Alignment alignment;
    /** The longest text the caller means to show; longer text is still drawn whole. */
    public final int maxLength;
    private String text = "";
    private String[] lines = {""};

    public TextButton(Font font, String text) {
        this(0f, 0f, font, text, Alignment.LEFT, text.length());
    }

    public TextButton(float x, float y, Font font, String text) {
        this(x, y, font, text, Alignment.LEFT, text.length());
    }

    public TextButton(float x, float y, Font font, String text, int maxLength) {
        this(x, y, font, text, Alignment.LEFT, maxLength);
    }

    public TextButton(float x, float y, Font font, String text, Alignment alignment) {
        this(x, y, font, text, alignment, text.length());
    }

    public TextButton(float x, float y, Font font, String text, Alignment alignment, int maxLength) {
        super(x, y);
        this.font = font;
        this.alignment = alignment;
        this.maxLength = maxLength;
        setText(text);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        this.lines = this.text.split("\n", -1);
        float widest = 0;
        for (String line : lines) {
            widest = Math.max(widest, font.getStringWidth(line));
        }
        width = widest;
        height = lines.length * font.getLineHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = font.newPaint();
        int color = font.color;
        paint.setColor(Color.argb(Math.round(Color.alpha(color) * clamp(alpha)),
                Math.round(Color.red(color) * clamp(red)),
                Math.round(Color.green(color) * clamp(green)),
                Math.round(Color.blue(color) * clamp(blue))));
        float lineHeight = font.getLineHeight();
        float baseline = -paint.getFontMetrics().ascent;
        for (int i = 0; i < lines.length; i++) {
            float lineWidth = paint.measureText(lines[i]);
            float left = alignment == Alignment.CENTER ? (width - lineWidth) / 2f
                    : alignment == Alignment.RIGHT ? width - lineWidth : 0f;
            canvas.drawText(lines[i], left, baseline + i * lineHeight, paint);
        }
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }

    /** The text shown. */
    public String getText() {
        return text;
    }
}

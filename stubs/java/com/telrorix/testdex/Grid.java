// Stand-in for the 2D engine the game tables draw with: a rectangle of a sheet cut into
// columns x rows equal cells, one of which is the current frame.
package com.telrorix.testdex;

import android.graphics.Rect;

public class Grid {
    public final SpriteSheet sheet;
    public final int x, y, width, height, columns, rows, frameCount;
    public int column, row;

    public Grid(SpriteSheet sheet, int x, int y, int width, int height, int columns, int rows) {
        this.sheet = sheet;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.columns = columns;
        this.rows = rows;
        this.frameCount = columns * rows;
    }

    public void setFrame(int column, int row) {
        this.column = column;
        this.row = row;
    }

    /** The frame at index, counted along the rows. */
    public void setFrame(int index) {
        setFrame(index % columns, index / columns);
    }

    public int getCellWidth() {
        return width / columns;
    }

    public int getCellHeight() {
        return height / rows;
    }

    /** The current frame's pixels on the sheet. */
    public Rect frameRect() {
        int left = x + column * getCellWidth();
        int top = y + row * getCellHeight();
        return new Rect(left, top, left + getCellWidth(), top + getCellHeight());
    }
}

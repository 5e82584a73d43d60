/*
 * Row of digit sprites cut from one texture region: setValue gives each piece the frame of one
 * decimal digit, setPosition places the pieces side by side, and drawAll adds them to a layer.
 */
package com.telrorix.testdex;

import java.util.ArrayList;
import java.util.List;

public final class ItemRow {
    public int value;
    public float x;
    public float y;
    public List<Camera> pieces;

    public ItemRow(int n) {
        pieces = new ArrayList<Camera>();
        for (int i = 0; i < n; i++) {
            pieces.add(new Camera(0, 0, new Grid(GameAssets.texture, 409, 303, 90, 48, 5, 2)));
        }
    }

    public final void drawAll(GameLayer layer) {
        for (Camera piece : pieces) {
            layer.addActor(piece);
        }
    }

    // Lays the digits out from the last piece to the first
    public final void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
        for (int i = pieces.size() - 1; i >= 0; i--) {
            Camera piece = pieces.get(i);
            piece.x = x;
            piece.y = y;
            // The last piece is placed first, at the given x, so the highest digit ends up
            // leftmost and piece 0 rightmost.
            x += pieces.get(i).width;
        }
    }

    // Each piece shows one decimal digit, lowest digit first
    public final void setValue(int val) {
        this.value = val;
        int residual = val;
        for (Camera piece : pieces) {
            // Example: 307 with three pieces shows 7, 0 and 3 on pieces 0 to 2; digits beyond the
            // piece count are dropped.
            int i = residual % 10;
            Grid grid = piece.getGrid();
            if (i < grid.frameCount) {
                int columns = grid.columns;
                grid.setFrame(i % columns, i / columns);
            }
            residual /= 10;
        }
    }

}

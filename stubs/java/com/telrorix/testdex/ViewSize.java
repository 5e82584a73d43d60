// Stand-in for the 2D engine the game tables draw with: the shape the view keeps on the screen.
package com.telrorix.testdex;

public final class ViewSize {
    public final float width, height;

    public ViewSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}

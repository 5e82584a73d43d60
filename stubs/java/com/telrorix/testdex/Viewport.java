// Stand-in for the 2D engine the game tables draw with: the size of the scene the view shows.
package com.telrorix.testdex;

public final class Viewport {
    public final float width, height;

    public Viewport(float width, float height) {
        this.width = width;
        this.height = height;
    }
}

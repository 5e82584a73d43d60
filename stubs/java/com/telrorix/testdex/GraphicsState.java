// Stand-in for the 2D engine the game tables draw with: resets the drawing state before a start.
package com.telrorix.testdex;

public final class GraphicsState {
    private GraphicsState() {
    }

    public static void prepare(ShaderManager shaders) {
        shaders.prepared = false;
    }
}

// Stand-in for the 2D engine the game tables draw with. It draws with a Canvas, which has no
// shader programs to compile or restore, so this keeps only whether they were prepared.
package com.telrorix.testdex;

public final class ShaderManager {
    public boolean prepared;

    public void restore() {
        prepared = true;
    }
}

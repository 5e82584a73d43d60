// Stand-in for the 2D engine the game tables draw with: the sheets in use.
package com.telrorix.testdex;

import java.util.concurrent.CopyOnWriteArrayList;

public final class TextureManager {
    private final CopyOnWriteArrayList<SpriteSheet> sheets = new CopyOnWriteArrayList<SpriteSheet>();

    public void addTexture(SpriteSheet sheet) {
        if (!sheets.contains(sheet)) {
            sheets.add(sheet);
        }
    }

    /** Composes every sheet again before it is next drawn. */
    public void reload() {
        for (SpriteSheet sheet : sheets) {
            sheet.dirty = true;
        }
    }
}

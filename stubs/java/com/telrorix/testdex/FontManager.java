// Stand-in for the 2D engine the game tables draw with: the fonts in use.
package com.telrorix.testdex;

import java.util.concurrent.CopyOnWriteArrayList;

public final class FontManager {
    private final CopyOnWriteArrayList<Font> fonts = new CopyOnWriteArrayList<Font>();

    public void addFont(Font font) {
        if (!fonts.contains(font)) {
            fonts.add(font);
        }
    }

    /** Clears the fonts' sheets, which are composed again before they are next drawn. */
    public void reload() {
        for (Font font : fonts) {
            if (font.sheet != null) {
                font.sheet.dirty = true;
            }
        }
    }
}

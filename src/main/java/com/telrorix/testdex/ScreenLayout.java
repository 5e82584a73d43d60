/*
 * Layout constants derived from GameEngine.screenWidth. The static fields are computed once, when
 * the class is first initialized, so screenWidth must already be set by then and later changes are
 * not picked up. For example, a width of 800 gives leftMargin 750, midX 400 and rightX 500.
 */
package com.telrorix.testdex;

public final class ScreenLayout {
    public static final int leftMargin = GameEngine.screenWidth - 50;
    public static final int midY = GameEngine.screenWidth / 2;
    public static final int midX = GameEngine.screenWidth / 2;
    public static final int rightX = GameEngine.screenWidth / 2 + 50 + 50;
    public static final int centerX = GameEngine.screenWidth / 2;
    public final int halfWidth;
    public final int height;
    public static boolean enabled;

    public ScreenLayout() {
        this.halfWidth = GameEngine.screenWidth / 2;
        this.height = 190;
    }
}

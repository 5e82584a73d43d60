package com.telrorix.testdex;

public final class ScreenLayout {
    /**
     * Static values are computed once, from screenWidth when the class is first loaded. For
     * example, width 800 gives rightX 500.
     */
    public static final int leftMargin = GameSprites.screenWidth - 50;
    public static final int midY = GameSprites.screenWidth / 2;
    public static final int midX = GameSprites.screenWidth / 2;
    public static final int rightX = GameSprites.screenWidth / 2 + 50 + 50;
    public static final int centerX = GameSprites.screenWidth / 2;
    public final int halfWidth;
    public final int height;
    public static boolean enabled;

    public ScreenLayout() {
        this.halfWidth = GameSprites.screenWidth / 2;
        this.height = 190;
    }
}

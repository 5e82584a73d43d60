package com.telrorix.testdex;

/**
 * Level name for a balance. The tree holds no thresholds from the server, so this is a plain
 * ladder: each step needs ten times the money of the one before.
 */
public final class NumberFormatter {
    private static final int[] THRESHOLDS = {50000, 500000, 5000000, 50000000};
    private static final String[] NAMES = {"T\u1eadp s\u1ef1", "B\u00ecnh d\u00e2n", "Kh\u00e1 gi\u1ea3", "\u0110\u1ea1i gia", "T\u1ef7 ph\u00fa"};

    private NumberFormatter() {
    }

    /**
     * A balance below the first threshold, including a negative one, gives the first name.
     */
    public static String rankFor(int money) {
        int level = 0;
        while (level < THRESHOLDS.length && money >= THRESHOLDS[level]) {
            level++;
        }
        return NAMES[level];
    }
}

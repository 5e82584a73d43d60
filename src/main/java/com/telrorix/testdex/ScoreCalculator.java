/*
 * Static helpers returning negated products. multiplierA, B and C are public and mutable, and each
 * call reads them. For example, with multiplierB at 5, penaltyB(2, 3) gives -2*5*2 = -20 and
 * penaltyBPositive(2, 3) gives 20.
 */
package com.telrorix.testdex;

public final class ScoreCalculator {
    public static int multiplierA = 4;
    public static int multiplierB = 5;
    public static int multiplierC = 4;

    public static int negativeProduct(int a, int b) {
        return -a * b;
    }

    public static int negativeTimesA(int a) {
        return -a * multiplierA;
    }

    public static int negativeTimesB(int a) {
        return -a * multiplierB;
    }

    public static int penaltyB(int a, int b) {
        return -a * multiplierB * (b - 1);
    }

    public static int negativeTimesC(int a) {
        return -a * multiplierC;
    }

    public static int negativeProductC(int a, int b) {
        return -a * b;
    }

    public static int penaltyBPositive(int a, int b) {
        return multiplierB * a * (b - 1);
    }
}

/*
 * Static helpers that turn an amount into a signed result with shared unit multipliers; most
 * return a negated product. The unit fields are public and mutable, so a change affects every
 * later call.
 */
package com.telrorix.testdex;

public final class PayoutRates {
    public static int unitA = 20;
    public static int unitB = 14;
    public static int unitC = 20;
    public static int unitD = 20;
    public static int unitE = 20;

    public static int lossWithUnitB(int amount) {
        return -amount * unitB;
    }

    public static int lossProduct(int amount, int multiplier) {
        return -amount * multiplier;
    }

    public static int lossWithUnitC(int amount) {
        return -amount * unitC;
    }

    public static int negatedProduct(int amount, int multiplier) {
        return -amount * multiplier;
    }

    public static int discountedProduct(int amount, int multiplier) {
        // Truncates after taking 95%: amount 3, multiplier 7 gives 19.95, returned as 19.
        return (int)((float)(amount * multiplier) * 0.95F);
    }

    public static int lossWithUnitA(int amount, int multiplier) {
        // Multiplier 1 gives zero; amount 2, multiplier 3 gives -80 with unitA at 20.
        return -amount * unitA * (multiplier - 1);
    }

    public static int lossWithUnitA(int amount) {
        return -amount * unitA;
    }

    public static int lossWithUnitD(int amount) {
        return -amount * unitD;
    }

    public static int scaledUnitE(int amount, int multiplier) {
        return unitE * amount * (multiplier - 1);
    }
}

package com.telrorix.testdex;

/**
 * The top-up bonus the server announces at login (its bonus-type byte, kept as the table type).
 */
public final class BonusHelper {
    /** The byte is the bonus in percent; zero or less means no bonus. */
    public static int getBonusPercent(byte bonusType) {
        return bonusType > 0 ? bonusType : 0;
    }
}

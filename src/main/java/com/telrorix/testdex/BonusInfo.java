/*
 * Holds one bonus progress record: current and target values, the bonus amount and whether it was
 * reached; the constructor leaves name null.
 */
package com.telrorix.testdex;

public final class BonusInfo {
    public String name;
    public byte gender;
    public int current;
    public int target;
    public int bonus;
    public boolean bonusReached;

    public BonusInfo(byte b, int i, int i1, int i2, boolean z) {
        gender = b;
        current = i;
        target = i1;
        bonus = i2;
        bonusReached = z;
    }

    public enum BonusState {
        REACHTARGET, DOING, GOTBONUS;
    }


}

/*
 * isFree starts true only when kind is 0. While isFree is true and kind is not 0, canOccupy allows
 * any square; otherwise it defers to the parent rule.
 */
package com.telrorix.testdex;

public final class FreeSlotState extends DarkChessPiece {
    public boolean isFree;

    public FreeSlotState(int type) {
        super(type);
        if(this.kind == 0) {
            this.isFree = true;
        }
        else {
            this.isFree = false;
        }
    }

    public final boolean canOccupy(byte x, byte y) {
        boolean v = (!this.isFree || this.kind == 0) ? super.canOccupy(x, y) : true;
        return v;
    }
}

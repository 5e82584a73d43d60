/*
 * MatchData subclass that adds a flag and two ints; each constructor passes false as the
 * superclass's boolean.
 */
package com.telrorix.testdex;

public final class TableConfig extends MatchData
{
    public boolean flag;
    public int intA;
    public int intB;
    
    public TableConfig() {
    }
    
    public TableConfig(final String s, final int n, final byte b) {
        super(s, n, b, false);
    }
    
    /**
     * The ints are rotated: n goes to intA, intA to intB, and intB is passed to the superclass as
     * its int.
     */
    public TableConfig(final String s, final int n, final byte b, final int intA, final int intB) {
        super(s, intB, b, false);
        this.intA = n;
        this.intB = intA;
    }
}

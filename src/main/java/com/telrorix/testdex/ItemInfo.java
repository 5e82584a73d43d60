/*
 * Data holder that extends SharedCredentialStore with two flags, three ints and a name. The
 * constructor passes its first two arguments to the superclass and sets every added field except
 * flagA, which keeps its default of false.
 */
package com.telrorix.testdex;

public final class ItemInfo extends SharedCredentialStore
{
    public boolean flagA;
    public int intA;
    public int intB;
    public String nameText;
    public int intC;
    public boolean flagB;

    public ItemInfo(final String s, final int n, final int intA, final int intB, final String nameText, final int intC, final boolean flagB) {
        super(s, n);
        this.intA = intA;
        this.intB = intB;
        this.nameText = nameText;
        this.intC = intC;
        this.flagB = flagB;
    }
}

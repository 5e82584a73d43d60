/*
 * Splits one byte into four unsigned fields by masking and shifting: bits 0–2, bits 3–5, bit 6 and
 * bit 7.
 */
package com.telrorix.testdex;

public final class ByteBitsDecoder
{

    public ByteBitsDecoder(byte at)
    {
        int mask = Integer.parseInt("00000111", 2);
        bits0to2 = (byte)(at & mask);
        mask = Integer.parseInt("00111000", 2);
        bits3to5 = (byte)((at & mask) >> 3);
        mask = Integer.parseInt("01000000", 2);
        bit6 = (byte)((at & mask) >> 6);
        mask = Integer.parseInt("10000000", 2);
        // Example: at = 0x5A (01011010) gives bits0to2 = 2, bits3to5 = 3, bit6 = 1, bit7 = 0.
        bit7 = (byte)((at & mask) >> 7);
    }

    public byte bits0to2;
    public byte bits3to5;
    public byte bit6;
    public byte bit7;
}

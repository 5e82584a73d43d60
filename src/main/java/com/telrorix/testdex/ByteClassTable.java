/*
 * Builds a 256-entry boolean table once, marking a fixed set of byte values, so isFlagged answers
 * membership with a single array lookup. Each byte is indexed by its unsigned value, b & 0xFF, so
 * 35 uses slot 35 and -2 uses slot 254.
 */
package com.telrorix.testdex;

public final class ByteClassTable {
	private static boolean[] flags = new boolean[256];
	static {
		for (int i = -128; i <= 127; i++) {
			final byte x = (byte) i;
			if (x == '#'
					|| x == '&'
					|| x == '\''
					|| x == '('
					|| x == ')'
					|| x == ','
					|| x == 26
					|| x == 28
					|| x == 29
					|| x == 30
					|| x == 31
					|| x == 33
					|| x == 35
					|| x == 36
					|| x == 38
					|| x == 39
					|| x == 40
					|| x == 41
					|| x == 44
					|| x == 48
					|| x == 50
					|| x == 77
					|| x == 78
					|| x == 81
					|| x == 82
					|| x == 85
					|| x == 119
					|| x == 120
					|| x == 122
					|| x == -66
					|| x == -33
					|| x == -11
					|| x == -99
					|| x == -108
					|| x == -39
					|| x == -58
					|| x == -2
					|| x == -3) {
				// i & 0xFF maps the loop's -128..127 range onto indexes 0..255; for example i = -3
				// lands at 253. Values listed twice simply set the same slot again.
				flags[i & 0xFF] = true;
			}
		}
	}
	public static boolean isFlagged(byte data) {
		return flags[data & 0xFF];
	}
}

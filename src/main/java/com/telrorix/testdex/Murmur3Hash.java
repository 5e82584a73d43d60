/*
 * Computes 32-bit MurmurHash3 (x86) with seed 0 over the first length bytes of input, reading each
 * 4-byte block little-endian.
 */
package com.telrorix.testdex;

public final class Murmur3Hash {

		public static int hash32(byte[] input, int length) {
			int seed = 0, c1 = 0xcc9e2d51, c2 = 0x1b873593, iterations = length >> 2;
			int h1 = seed;
			// Only full blocks are handled here; e.g. length 7 gives one block and a 3-byte tail.
			for (int i = 0; i < (iterations << 2); i += 4) {
				// The top byte needs no mask because the shift by 24 drops the sign-extended bits.
				int k1 = (input[i + 0] & 0xFF) | ((input[i + 1] & 0xFF) << 8) | ((input[i + 2] & 0xFF) << 16) | ((input[i + 3]) << 24);
				k1 *= c1;
				k1 = Integer.rotateLeft(k1, 15);
				k1 *= c2;
				h1 = h1 ^ k1;
				h1 = Integer.rotateLeft(h1, 13);
				h1 = h1 * 5 + 0xe6546b64;
			}
			int k1 = 0;
			// Cases fall through, so a 3-byte tail collects all three bytes before mixing once
			// under case 1.
			switch (length & 3) {
			case 3:
				k1 |= (input[(iterations << 2) + 2] & 0xff) << 16;
			case 2:
				k1 |= (input[(iterations << 2) + 1] & 0xff) << 8;
			case 1:
				k1 |= (input[(iterations << 2)] & 0xff);
				k1 *= c1;
				k1 = Integer.rotateLeft(k1, 15);
				k1 *= c2;
				h1 = h1 ^ k1;
			}
			h1 = h1 ^ length;
			h1 ^= h1 >>> 16;
			h1 *= 0x85ebca6b;
			h1 ^= h1 >>> 13;
			h1 *= 0xc2b2ae35;
			h1 ^= h1 >>> 16;
			return h1;
		}
	}

/*
 * Password checks against fixed lists: isUnsafe rejects an empty second string, one equal to the
 * first ignoring case, one of the common keyboard or digit patterns, or one found inside the first
 * string. The static block also loads the common password list into a hash set, and toSlot is a
 * separate byte calculation.
 */
package com.telrorix.testdex;

import java.util.HashSet;
import java.util.Set;

/**
 * Quy tắc mật khẩu không an toàn
 */

public final class PasswordRules {
    public final static String[] commonPatterns;
    public static final String[] commonPasswords;
    private static final Set<String> commonSet;

    /**
     * The null check on s2 comes before any call on it, while s must be non-null once the first
     * three tests pass, since it is lowercased last. For example, s "abcxyz9" with s2 "XYZ" is
     * unsafe by containment.
     */
    public static boolean isUnsafe(final String s, final String s2) {
        if (s2 == null || s2.length() == 0) {
            return true;
        }
        if (s2.equalsIgnoreCase(s)) {
            return true;
        }
        final String[] commonPatterns = PasswordRules.commonPatterns;
        for (int length = commonPatterns.length, i = 0; i < length; ++i) {
            if (s2.equalsIgnoreCase(commonPatterns[i])) {
                return true;
            }
        }
        return s.toLowerCase().contains(s2.toLowerCase());
    }

    public static byte toSlot(final byte b) {
        // Integer division truncates toward zero: 13 gives 2, 7 gives 0, and 5 also gives 0, since
        // -2 / 3 is 0.
        return (byte)((b - 7) / 3);
    }

    static {
        commonPatterns = new String[]{
                "abcdef", "123456", "qwerty", "012345", "1234567", "12345678", "123456789",
                "1234567890", "asdfgh", "zxcvbn", "poiuyt", "lkjhgf", "mnbvcx"
        };
        commonPasswords = new String[]{
                "123456", "123456789", "12345678", "1234567", "1234567890", "anhyeuem", "111111",
                "zxcvbnm", "sonhatay", "0123456789", "123123", "25251325", "987654321", "qwertyuiop",
                "0987654321", "asdfghjkl", "11111111", "000000", "matkhau", "999999", "112233",
                "123321", "aaaaaa", "654321", "anhtuan", "qwerty", "88888888", "123456a",
                "emyeuanh", "12341234", "121212", "maiyeuem", "anhnhoem", "12344321", "1234554321",
                "11223344", "456789", "666666", "phuong", "999999999", "1234512345", "qqqqqq",
                "anhanh", "hoilamgi", "qwertyui", "098765", "0123456", "123123123", "888888",
                "khongbiet", "123456789a", "a123456", "qwertyuio", "qwertyu", "00000000",
                "truong", "23456789", "222222", "nguyen", "anhhung", "pppppp", "1111111",
                "maiyeu", "abc123", "ngocanh", "12345679", "tuananh", "1122334455", "mmmmmm",
                "87654321", "mnbvcxz", "1111111111", "567890", "555555", "anhdung", "234567",
                "anhyeu", "iloveyou", "090909", "12345678910", "99999999"
        };
        commonSet = new HashSet<String>();
        // Duplicates in the list collapse to one set entry.
        for (final String s : PasswordRules.commonPasswords) {
            PasswordRules.commonSet.add(s);
        }
    }
}

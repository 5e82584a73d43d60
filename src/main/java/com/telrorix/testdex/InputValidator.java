/*
 * Static string checks for input forms: full-match regular expressions, character-range loops over
 * ASCII letters, digits and underscore, and simple null and blank tests. The methods are
 * independent of each other; isValid combines isEmpty and isAllDigits.
 */
package com.telrorix.testdex;

import java.util.regex.Pattern;

/**
 * Cho phép nhập
 */

public final class InputValidator {
    private static final Pattern USERNAME_PATTERN;
    private static final Pattern PASSWORD_PATTERN;

    /**
     * The whole string must match 6 to 20 ASCII letters, digits or underscores, so "abc_12" passes
     * and "abc" fails.
     */
    public static boolean isValidUsername(final String input) {
        return InputValidator.USERNAME_PATTERN.matcher(input).matches();
    }


    public static boolean isEmpty(final String s) {
        return s == null || s.length() == 0;
    }

    /**
     * Case-insensitive substring test: a name containing any of the three words anywhere, such as
     * "MyAdmin1", is rejected.
     */
    public static boolean isNotReserved(final String s) {
        final String lowerCase = s.toLowerCase();
        return !lowerCase.contains("admin") && !lowerCase.contains("acmeplay") && !lowerCase.contains("quantri");
    }


    /**
     * An empty string returns true; any character outside ASCII letters, digits and underscore,
     * accented letters included, returns false.
     */
    public static boolean isWordString(final String s) {
        for (int b = 0; b < s.length(); ++b) {
            final char char1 = s.charAt(b);
            if ((char1 < 'a' || char1 > 'z') && (char1 < 'A' || char1 > 'Z')
                    && (char1 < '0' || char1 > '9') && char1 != '_') {
                return false;
            }
        }
        return true;
    }

    /**
     * Chuỗi số.
     */
    public static boolean isAllDigits(final String s) {
        // Null and empty both count as all digits; isValid adds the non-empty check.
        if (s == null) {
            return true;
        }
        for (int b = 0; b < s.length(); ++b) {
            final char char1 = s.charAt(b);
            if (char1 < '0' || char1 > '9') {
                return false;
            }
        }
        return true;
    }


    /**
     * Keeps at most three dot-separated parts: "a.b.c.d" builds ".a.b.c", and cutting the leading
     * dot gives "a.b.c"; strings with three parts or fewer come back unchanged.
     */
    public static String firstThreeParts(final String str) {
        final String[] split = str.split("\\.");
        if (split.length <= 3) {
            return str;
        }
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < Math.min(3, split.length); ++i) {
            sb.append(String.format(".%s", split[i]));
        }
        return sb.toString().substring(1);
    }

    static {
        USERNAME_PATTERN = Pattern.compile("[a-zA-Z0-9_]{6,20}");
        PASSWORD_PATTERN = Pattern.compile("((?=.*\\d)(?=.*[A-Z])(?=.*[a-z]).{6,20})");
    }

    /**
     * Một chuỗi số không rỗng, như một giải xổ số.
     */
    public static boolean isValid(final String s) {
        return !isEmpty(s) && isAllDigits(s);
    }

    /**
     * Key form of a name for the "install#" preferences: trimmed and lower case, so spelling
     * variants of one name share a key.
     */
    public static String normalizeName(final String s) {
        return s.trim().toLowerCase();
    }

    /**
     * Null, empty, or only white space.
     */
    public static boolean isBlank(final String s) {
        return s == null || s.trim().length() == 0;
    }
}

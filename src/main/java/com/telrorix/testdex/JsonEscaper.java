/*
 * Escapes text for use inside a JSON string literal. Each quote, backslash, slash, backspace, form
 * feed, newline, carriage return and tab becomes its backslash form, and every other character
 * passes through. Null or empty input, and input with none of these characters, comes back as the
 * same object without being copied.
 */
package com.telrorix.testdex;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class JsonEscaper {

    private static final Pattern backslashPattern = Pattern.compile("\\\\.");
    private static final Pattern specialCharsPattern = Pattern.compile("[\\\\\"/\b\f\n\r\t]");

    /**
    * Escape all special characters according to JSON spec.
    */
    public static String escape(String input) {
       if(!TextUtils.isEmpty(input)) {
           Matcher patternMatcher = specialCharsPattern.matcher(input);
           StringBuffer toRet = null;
           while(patternMatcher.find()) {
               // The buffer is made only on the first match, so input with no special character
               // allocates nothing.
               if (toRet == null) {
                   toRet = new StringBuffer();
               }
               switch (patternMatcher.group().charAt(0)) {
                   // appendReplacement treats backslash as an escape: the Java literal here is
                   // \\\" which appends \" to the output.
                   case '"': patternMatcher.appendReplacement(toRet, "\\\\\\\""); break;
                   case '\\': patternMatcher.appendReplacement(toRet, "\\\\\\\\"); break;
                   case '/': patternMatcher.appendReplacement(toRet, "\\\\/"); break;
                   case '\b': patternMatcher.appendReplacement(toRet, "\\\\b"); break;
                   case '\f': patternMatcher.appendReplacement(toRet, "\\\\f"); break;
                   case '\n': patternMatcher.appendReplacement(toRet, "\\\\n"); break;
                   case '\r': patternMatcher.appendReplacement(toRet, "\\\\r"); break;
                   case '\t': patternMatcher.appendReplacement(toRet, "\\\\t"); break;
               }
           }
           if (toRet == null) {
               return input;
           }
           // The text after the last match is added here; without this step the tail of the input
           // would be lost.
           patternMatcher.appendTail(toRet);
           return toRet.toString();
       } else {
           return input;
       }
   }

}

// Stand-in for the Google Mobile Ads SDK's internals (ads are not rebuilt): the time of a W3C date
// (2026-12-16T13:00:00+07:00) that a rich-media ad gives, in milliseconds; -1 when it is missing
// or in another form.
package com.telrorix.testdex;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

final class DateUtil {
    static long parseTime(String time) {
        if (time == null) {
            return -1L;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(time).getTime();
        } catch (ParseException e) {
            return -1L;
        }
    }
}

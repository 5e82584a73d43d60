/*
 * Reads calendar event fields from a string parameter map. Text fields default to an empty string,
 * and start and end times are parsed by DateUtil.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

@AdComponent
public final class CalendarEventData {

    final Context context;
    private final Map<String, String> params;
    final AdEnvironment host;
    String location;
    String description;
    long endTime;
    long startTime;
    String summary;

    public CalendarEventData(AdEnvironment host, HashMap<String, String> params) {
        this.host = host;
        this.params = params;
        // The Context comes from the host, so host and its adContext must be non-null.
        this.context = host.adContext.context;
        this.description = getParamOrEmpty("description");
        this.summary = getParamOrEmpty("summary");
        // Uses raw map values, so a missing key hands null to DateUtil.parseTime instead of an
        // empty string.
        this.startTime = DateUtil.parseTime(this.params.get("start"));
        this.endTime = DateUtil.parseTime(this.params.get("end"));
        this.location = getParamOrEmpty("location");
    }

    /**
     * Returns an empty string for a missing, null or empty value, so the text fields are never
     * null.
     */
    private String getParamOrEmpty(String parameterKey) {
        if (TextUtils.isEmpty(this.params.get(parameterKey))) {
            return "";
        }
        return this.params.get(parameterKey);
    }
}

package com.telrorix.testdex;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the shared JSON converter and builds the event payload the SDK sends.
 */
public final class SdkConfig {
    public static JsonConverter config;

    static {
        // The converter is built once, when the class loads, from a default builder. Only the
        // excluder changes: requireExposed is set on a copy, so the builder's original excluder is
        // never mutated.
        JsonConverterBuilder builder = new JsonConverterBuilder();
        FieldExcluder excluder = builder.excluder.copy();
        excluder.requireExposed = true;
        builder.excluder = excluder;

        List<AdapterProvider> factories = new ArrayList<AdapterProvider>();
        factories.addAll(builder.factories);
        // Builder factories are reversed, and the hierarchy factories are then appended after them
        // in the list.
        Collections.reverse(factories);
        factories.addAll(builder.hierarchyFactories);
        String datePattern = builder.datePattern;
        int dateStyle = builder.dateStyle;
        int timeStyle = builder.timeStyle;
        // A non-blank pattern wins over the style pair. If either style is 2, no date adapter is
        // added. Date, Timestamp and java.sql.Date all share one adapter.
        if (datePattern != null && !"".equals(datePattern.trim())) {
            DateFormatAdapter dateAdapter = new DateFormatAdapter(datePattern);
            TypeRef dateType = new TypeRef<Date>(Date.class);
            factories.add(new TreeAdapter.SingleTypeProvider(dateAdapter, dateType, (byte) 0));
            TypeRef timestampType = new TypeRef<Timestamp>(Timestamp.class);
            factories.add(new TreeAdapter.SingleTypeProvider(dateAdapter, timestampType, (byte) 0));
            TypeRef sqlDateType = new TypeRef<java.sql.Date>(java.sql.Date.class);
            factories.add(new TreeAdapter.SingleTypeProvider(dateAdapter, sqlDateType, (byte) 0));
        } else if (dateStyle != 2 && timeStyle != 2) {
            DateFormatAdapter styleAdapter = new DateFormatAdapter(dateStyle, timeStyle);
            TypeRef styleDateType = new TypeRef<Date>(Date.class);
            factories.add(new TreeAdapter.SingleTypeProvider(styleAdapter, styleDateType, (byte) 0));
            TypeRef styleTimestampType = new TypeRef<Timestamp>(Timestamp.class);
            factories.add(new TreeAdapter.SingleTypeProvider(styleAdapter, styleTimestampType, (byte) 0));
            TypeRef styleSqlDateType = new TypeRef<java.sql.Date>(java.sql.Date.class);
            factories.add(new TreeAdapter.SingleTypeProvider(styleAdapter, styleSqlDateType, (byte) 0));
        }

        // builder.excluder here is the modified copy set above.
        config = new JsonConverter(builder.excluder, builder.fieldNaming, builder.instanceCreators, builder.serializeNulls, builder.complexMapKeys, builder.nonExecutableJson, builder.escapeHtml, builder.prettyPrinting, builder.lenient, builder.longPolicy, factories);
    }


    /**
     * A JSONException is only printed, so the returned text may lack later keys. A null event
     * leaves the "event" key out entirely.
     */
    public static String buildEventJson(String appId, String deviceId, String event) {
        JSONObject json = new JSONObject();

        try {
            json.accumulate("os", "android");
            json.accumulate("appid", appId);
            json.accumulate("did", deviceId);
            json.accumulate("version_sdk", "1");
            if (event != null) {
                json.accumulate("event", event);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}

/*
 * Appends a HashMap to the builder as a flat JSON object, in the map's iteration order. Keys and
 * non-null values are written verbatim between quotes, and null values as bare null; e.g. a=1 and
 * b=null give {"a":"1","b":null}, with the two entries in either order.
 */
package com.telrorix.testdex;

import java.util.HashMap;

public final class JsonMapWriter {

	public static void appendJsonMap(StringBuilder builder, HashMap<String, String> parameters) {
	    builder.append("{");
	    boolean isFirstParameter = true;
	    for (String key : parameters.keySet()) {
	        if(!isFirstParameter) builder.append(",");
	        else isFirstParameter = false;

	        String value = parameters.get(key);
	        builder.append("\"").append(key).append("\":");
	        if(value == null) {
	            builder.append("null");
	        } else builder.append("\"").append(value).append("\"");
	    }
	    builder.append("}");
	}
}

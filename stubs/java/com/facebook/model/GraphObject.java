// Stand-in for the Facebook SDK's GraphObject (the Graph API is not rebuilt): the JSON object a
// stand-in Graph request answers with.
package com.facebook.model;

import org.json.JSONObject;

public class GraphObject {
    private final JSONObject json;

    public GraphObject(JSONObject json) {
        this.json = json;
    }

    /** The property's value as org.json holds it: a JSONObject, JSONArray, String, ... or null. */
    public final Object getProperty(String name) {
        return json.opt(name);
    }
}

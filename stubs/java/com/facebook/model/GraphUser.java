// Stand-in for the Facebook SDK's GraphUser (sign-in is not rebuilt): the user of a stand-in
// Session.
package com.facebook.model;

import org.json.JSONObject;

public class GraphUser extends GraphObject {
    public GraphUser(JSONObject json) {
        super(json);
    }

    public final String getId() {
        return (String) getProperty("id");
    }

    public final String getName() {
        return (String) getProperty("name");
    }
}

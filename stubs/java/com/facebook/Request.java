// Stand-in for the Facebook SDK's Request (the Graph API is not rebuilt): it answers
// "me/invitable_friends" from the accounts the stand-in Session knows on this device (every one
// but the session's own user), a page at a time with the "limit" and "after" parameters and only
// the requested "fields"; no network.
package com.facebook;

import android.os.Bundle;

import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Request {
    public interface Callback {
        void onCompleted(Response response);
    }

    private static final int DEFAULT_LIMIT = 25;

    private final Session session;
    private final String graphPath;
    private final Callback callback;
    private Bundle parameters = new Bundle();

    private Request(Session session, String graphPath, Callback callback) {
        this.session = session;
        this.graphPath = graphPath;
        this.callback = callback;
    }

    public static Request newGraphPathRequest(Session session, String graphPath, Callback callback) {
        return new Request(session, graphPath, callback);
    }

    public final void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    final void complete() {
        Response response = execute();
        if (callback != null) {
            callback.onCompleted(response);
        }
    }

    private Response execute() {
        if (session == null || !session.isOpened()) {
            return new Response(null, new FacebookException("The session is not open"));
        }
        String path = graphPath.startsWith("/") ? graphPath.substring(1) : graphPath;
        if (!path.equals("me/invitable_friends")) {
            return new Response(null, new FacebookException("Unknown graph path: " + graphPath));
        }
        if (!session.hasPermission("user_friends")) {
            return new Response(null, new FacebookAuthorizationException("user_friends was not granted"));
        }
        try {
            return new Response(new GraphObject(invitableFriends()), null);
        } catch (JSONException e) {
            return new Response(null, new FacebookException(e.getMessage()));
        }
    }

    /** One page: {"data": [friends], "paging": {"cursors": {"before", "after"}}}; past the end, an empty page. */
    private JSONObject invitableFriends() throws JSONException {
        List<GraphUser> friends = new ArrayList<GraphUser>();
        String ownId = session.getUser().getId();
        for (GraphUser user : Session.knownUsers()) {
            if (!user.getId().equals(ownId)) {
                friends.add(user);
            }
        }
        int start = Math.min(intParameter("after", 0), friends.size());
        int end = Math.min(start + intParameter("limit", DEFAULT_LIMIT), friends.size());
        String fields = parameters.getString("fields");
        JSONArray data = new JSONArray();
        for (GraphUser friend : friends.subList(start, end)) {
            data.put(friendJson(friend, fields));
        }
        JSONObject page = new JSONObject();
        page.put("data", data);
        JSONObject cursors = new JSONObject();
        cursors.put("before", String.valueOf(start));
        cursors.put("after", String.valueOf(end));
        page.put("paging", new JSONObject().put("cursors", cursors));
        return page;
    }

    /** The friend's id, names and picture, kept to the comma-separated fields when given. */
    private static JSONObject friendJson(GraphUser friend, String fields) throws JSONException {
        JSONObject json = new JSONObject();
        for (String key : new String[] {"id", "name", "first_name", "last_name"}) {
            json.put(key, friend.getProperty(key));
        }
        // The stand-in has no pictures: an empty url, which an image loader fails to fetch.
        json.put("picture", new JSONObject().put("data", new JSONObject().put("url", "")));
        if (fields == null) {
            return json;
        }
        JSONObject kept = new JSONObject();
        for (String field : fields.split(",")) {
            if (json.has(field.trim())) {
                kept.put(field.trim(), json.get(field.trim()));
            }
        }
        return kept;
    }

    /** A parameter given as an int or as a string of digits; {@code fallback} when absent. */
    private int intParameter(String key, int fallback) {
        Object value = parameters.get(key);
        if (value == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}

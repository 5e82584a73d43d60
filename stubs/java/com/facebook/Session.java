// Stand-in for the Facebook SDK's Session (sign-in is not rebuilt): a login through the stand-in
// LoginButton opens one in-process session for the account name the user types, with a fresh
// token and a user whose id is kept per name on this device; no network. The names that have
// logged in here are the accounts the stand-in Graph requests and dialogs know.
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Session {
    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    private static final String ACCOUNTS = "com.facebook.standin.accounts";
    private static final long FIRST_ID = 100000000000001L;
    private static final long TOKEN_LIFETIME_MS = 60L * 24 * 60 * 60 * 1000;

    private static final List<StatusCallback> callbacks = new CopyOnWriteArrayList<StatusCallback>();
    private static Session activeSession;
    private static Context appContext;

    private SessionState state;
    private String accessToken;
    private Date expirationDate;
    private final GraphUser user;
    private final List<String> permissions;

    private Session(SessionState state, GraphUser user, List<String> permissions) {
        this.state = state;
        this.user = user;
        this.permissions = permissions;
        if (user != null) {
            accessToken = Settings.getApplicationId() + "|" + user.getId() + "|" + UUID.randomUUID();
            expirationDate = new Date(System.currentTimeMillis() + TOKEN_LIFETIME_MS);
        }
    }

    public static Session getActiveSession() {
        return activeSession;
    }

    /**
     * Logs in as the account named {@code userName}: null means the user cancelled, a blank name
     * is refused. The new session becomes the active one and every status callback hears of it.
     */
    public static Session openActiveSession(Context context, String userName, List<String> permissions) {
        appContext = context.getApplicationContext();
        if (userName == null) {
            return setActive(new Session(SessionState.CLOSED_LOGIN_FAILED, null, permissions),
                    new FacebookOperationCanceledException("Login cancelled"));
        }
        String name = userName.trim();
        if (name.length() == 0) {
            return setActive(new Session(SessionState.CLOSED_LOGIN_FAILED, null, permissions),
                    new FacebookAuthorizationException("No account name"));
        }
        SharedPreferences accounts = appContext.getSharedPreferences(ACCOUNTS, 0);
        long id = accounts.getLong(name, 0L);
        if (id == 0L) {
            id = FIRST_ID + accounts.getAll().size();
            accounts.edit().putLong(name, id).commit();
        }
        return setActive(new Session(SessionState.OPENED, newUser(id, name), permissions), null);
    }

    private static Session setActive(Session session, Exception exception) {
        activeSession = session;
        notifyCallbacks(session, exception);
        return session;
    }

    private static void notifyCallbacks(Session session, Exception exception) {
        for (StatusCallback callback : callbacks) {
            callback.call(session, session.state, exception);
        }
    }

    public static void addStatusCallback(StatusCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public static void removeStatusCallback(StatusCallback callback) {
        callbacks.remove(callback);
    }

    /** Every account that has logged in on this device, in the order they first did. */
    static List<GraphUser> knownUsers() {
        List<GraphUser> users = new ArrayList<GraphUser>();
        if (appContext == null) {
            return users;
        }
        Map<String, ?> accounts = appContext.getSharedPreferences(ACCOUNTS, 0).getAll();
        for (Map.Entry<String, ?> account : accounts.entrySet()) {
            users.add(newUser((Long) account.getValue(), account.getKey()));
        }
        Collections.sort(users, new Comparator<GraphUser>() {
            @Override
            public int compare(GraphUser a, GraphUser b) {
                return Long.valueOf(a.getId()).compareTo(Long.valueOf(b.getId()));
            }
        });
        return users;
    }

    /** A user named "Nguyen Van An" has first_name "Nguyen" and last_name "Van An". */
    private static GraphUser newUser(long id, String name) {
        int space = name.indexOf(' ');
        JSONObject json = new JSONObject();
        try {
            json.put("id", String.valueOf(id));
            json.put("name", name);
            json.put("first_name", space < 0 ? name : name.substring(0, space));
            json.put("last_name", space < 0 ? "" : name.substring(space + 1));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return new GraphUser(json);
    }

    public final boolean isOpened() {
        return state == SessionState.OPENED || state == SessionState.OPENED_TOKEN_UPDATED;
    }

    public final String getAccessToken() {
        return accessToken;
    }

    public final Date getExpirationDate() {
        return expirationDate;
    }

    final boolean hasPermission(String permission) {
        return permissions != null && permissions.contains(permission);
    }

    /** The logged-in user, null once the session is closed or when the login failed. */
    public final GraphUser getUser() {
        return isOpened() ? user : null;
    }

    public final void closeAndClearTokenInformation() {
        if (state == SessionState.CLOSED) {
            return;
        }
        state = SessionState.CLOSED;
        accessToken = null;
        expirationDate = null;
        notifyCallbacks(this, null);
    }
}

package com.telrorix.testdex;

import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;

/**
 * Keeps the Facebook user the login button reports (null once the session closes) and lets the
 * screen go on with it.
 */
final class UserInfoListener implements LoginButton.UserInfoChangedCallback {
    final FacebookBaseActivity activity;

    UserInfoListener(FacebookBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUserInfoFetched(GraphUser user) {
        activity.currentUser = user;
        activity.onFacebookLoginReady();
        activity.onSessionStateChanged();
    }
}

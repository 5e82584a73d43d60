/*
 * Receives the result of the Facebook login dialog and starts the game-server login. It gathers
 * device info, the Facebook user id and the active session's access token, and marks the socket
 * client as reconnecting. It then posts one of two runnables to the activity, depending on the
 * state byte.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import talmelin.gamehd.DangnhapActivity;

import com.facebook.Session;

public final class LoginCallback implements FbLoginDialog.LoginListener
{
    final DangnhapActivity activity;
    public LoginCallback(final DangnhapActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onLogin(final byte b, final String... array) {
        // The login tab flag is cleared first and is set back only on the shown path.
        DangnhapActivity.setLoginTab(this.activity, false);
        // The array must hold at least one entry, and at least two on the shown path, where
        // array[1] is passed on.
        final String userName = array[0];
        final String buildDeviceInfo = GameUtils.buildDeviceInfo(this.activity, AppConstants.deviceSettingBits);
        final String id = this.activity.currentUser.getId();
        final String accessToken = Session.getActiveSession().getAccessToken();
        GameSocketClient.getInstance().setReconnecting(true);
        // A state other than these two posts nothing, but the reconnecting flag stays set.
        if (b == FbLoginDialog.STATE_HIDDEN) {
            final int cpId = GameUtils.getCpId((FragmentActivity)this.activity);
            final String macAddress = GameUtils.getMacAddress(this.activity);
            final String subCp = GameUtils.getSubCp(this.activity);
            // This is null when no recommender has been saved in the prefs file.
            final String string = this.activity.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE).getString("recommender", null);
            final String packageName = this.activity.getPackageName();
            this.activity.postRunnable(new LoginLauncher(this, id, accessToken, buildDeviceInfo, cpId, macAddress, subCp, string, packageName));
            return;
        }
        if (b == FbLoginDialog.STATE_SHOWN) {
            DangnhapActivity.setLoginTab(this.activity, true);
            this.activity.postRunnable(new DispatchRunnable(this, id, accessToken, userName, array[1], buildDeviceInfo));
        }
    }
}

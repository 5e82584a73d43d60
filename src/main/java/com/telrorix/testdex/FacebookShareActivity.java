/*
 * Screen offering two Facebook rewards, a page like and a wall post, each labeled with its bonus
 * from AppConstants. Both buttons need an open Facebook session first. A like opens the page and
 * is reported through GameSocketClient on the next onResume. A post goes through dismissDialogs,
 * which uses the native share dialog when it can and a web feed dialog otherwise. pendingAction
 * keeps a requested post alive across a session token refresh and across saved instance state, and
 * each ChessHost callback at the end posts its work to the UI thread.
 */
package com.telrorix.testdex;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import archer.adfplay.view.AdCommonBannerView;

import com.brinelor.gamefun.choibaionline.R;
import com.facebook.AppEventsLogger;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.WebDialog;

public class FacebookShareActivity extends BaseActivity implements
        ChessHost {
    /**
     * Set once in onCreate. dismissDialogs uses it to choose the native share dialog over the web
     * feed dialog.
     */
    private boolean canPresentShareDialog;
    Button postOnWallButton;
    ImageView likeButton;
    ImageView likeCompleteImage;
    ImageView postOnWallCompleteImage;
    /**
     * Set true by btnLikeClick just before it leaves for the page, and cleared by the first
     * onResume after that, which then reports the like.
     */
    private boolean waitingForLikeReturn = false;

    private final String pendingActionKey = "talmelin.gamehd.facebook:"
            + "PendingAction";
    /**
     * Set to POST_ON_WALL by btnFbPostOnWallClick, and reset to NONE when a session error arrives
     * or when a token update replays it.
     */
    ShareAction pendingAction = ShareAction.NONE;

    private Session.StatusCallback sessionStatusCallback = new SessionStatusCallback(
            this);

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_gold);
        GameUtils.showBannerAd(this, (AdCommonBannerView) this.findViewById(R.id.adCommonBannerView));
        // Restores the action saved by onSaveInstanceState, which stores the enum's name under the
        // same key.
        if (savedInstanceState != null) {
            pendingAction = ShareAction.valueOf(savedInstanceState
                    .getString(pendingActionKey));
        }
        setupHeader(getString(R.string.freegold_facebook), false);
        setupLoginButton(savedInstanceState, sessionStatusCallback);
        if (GameSocketClient.getInstance().isReconnecting())
            loginButton.setVisibility(View.GONE);
        TextView likeText = (TextView) findViewById(R.id.txtFbLike);
        getResources();
        likeText.setText(String.format("Facebook Like: %s$.",
                Integer.valueOf(AppConstants.fblBonus)));
        TextView postOnWallText = (TextView) findViewById(R.id.txtFbPostOnWall);
        getResources();
        postOnWallText.setText(String.format("Chia s\u1ebb fan page: %s$.",
                Integer.valueOf(AppConstants.fbaBonus)));
        this.likeButton = ((ImageView) findViewById(R.id.btnFbLike));
        this.postOnWallButton = ((Button) findViewById(R.id.btnFbPostOnWall));
        this.likeCompleteImage = ((ImageView) findViewById(R.id.imgFaceBookLikeComplete));
        this.postOnWallCompleteImage = ((ImageView) findViewById(R.id.imgFaceBookPostOnWallComplete));
        canPresentShareDialog = FacebookDialog.canPresentShareDialog(this, FacebookDialog.ShareDialogFeature.SHARE_DIALOG);
    }

    void onSessionStateChange(SessionState state, Exception exception) {
        // Because && binds tighter than ||, a cancellation aborts only while an action is pending,
        // but an authorization failure aborts even when none is. Either way a confirm dialog is
        // shown and the pending action is dropped.
        if (pendingAction != ShareAction.NONE && exception instanceof FacebookOperationCanceledException
                || exception instanceof FacebookAuthorizationException) {
            getResources();
            runOnUiThread(new ConfirmDialogRunnable(this, "Kh\u00f4ng th\u1ec3 k\u1ebft n\u1ed1i Facebook"));
            pendingAction = ShareAction.NONE;
            return;
        }
        if (state == SessionState.OPENED_TOKEN_UPDATED) {
            // Run the action that was waiting for the refreshed session
            ShareAction previousAction = pendingAction;
            pendingAction = ShareAction.NONE;
            // The action is cleared before it runs, so a second token update does not post again.
            // Only a token update replays anything, and LIKE_FAN_PAGE has no replay.
            switch (previousAction) {
                case POST_ON_WALL:
                    dismissDialogs();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Opens a dialog that posts AppConstants.facebookPage. When the share dialog can't be
     * presented and currentUser is null, it does nothing.
     */
    final void dismissDialogs() {
        if (canPresentShareDialog) {
            // Publish the post using the Share Dialog
            FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(this)
                    .setLink(AppConstants.facebookPage)
                    .build();
            // trackPendingDialogCall lets uiLifecycleHelper match the result that later arrives in
            // onActivityResult, where it goes to a FacebookDialogCallback.
            uiLifecycleHelper.trackPendingDialogCall(shareDialog.present());
        } else if (currentUser != null) {
            // Fallback: publish the post using the Feed Dialog
            getResources();
            getResources();
            getResources();
            // The picture comes from the host in AppConstants.newsIp. Both callers reach here with
            // an opened session: the click handler checks it, and the token-update path implies
            // it.
            String url = String.format("http://%s/images/banner/fb_icon_playhub.png",
                    AppConstants.newsIp);
            Bundle params = new Bundle();
            params.putString("link", AppConstants.facebookPage);
            params.putString("name", "PlayHub - Game d\u00e2n gian tr\u00ean mobile");
            params.putString("caption", "Game b\u00e0i s\u1ed1 1 Vi\u1ec7t Nam");
            params.putString("description", "Ch\u1ea1m \u0111\u1ec3 t\u1ea3i v\u00e0 ch\u01a1i ngay");
            params.putString("picture", url);

            WebDialog feedDialog = (
                    new WebDialog.Builder(this,
                            Session.getActiveSession(),
                            "feed",
                            params)).setOnCompleteListener(new FacebookPostListener(this)).build();
            feedDialog.getWindow().setFlags(1024, 1024);
            feedDialog.show();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle paramBundle) {
        super.onSaveInstanceState(paramBundle);
        this.uiLifecycleHelper.onSaveInstanceState(paramBundle);
        paramBundle.putString(pendingActionKey, pendingAction.name());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the packet is sent, so each like click is reported once. An
        // empty packet with code 83 goes out, then the like button is swapped for the complete
        // image.
        if (this.waitingForLikeReturn) {
            if (this.waitingForLikeReturn) {
                this.waitingForLikeReturn = false;
                PacketReader reader = new PacketReader();

                Packet2 packet = PacketFactory.create(reader, 83);
                GameSocketClient.getInstance().sendRequest(packet);
            }
            this.likeButton.setVisibility(View.INVISIBLE);
            this.likeCompleteImage.setVisibility(View.VISIBLE);
        }
        // Logs 'install' and 'app activate' App Events.
        AppEventsLogger.activateApp(this);
    }

    @Override
    protected final void onFirstResume() {
        super.onFirstResume();
        this.postRunnable(new SendPacketMinus28Task(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.uiLifecycleHelper.onActivityResult(requestCode, resultCode, data, new FacebookDialogCallback(this));
    }

    public void btnLikeClick(View paramView) {
        Session localSession = Session.getActiveSession();
        boolean bool = (localSession != null) && (localSession.isOpened());
        // Without an open session a confirm dialog is shown and waitingForLikeReturn stays false,
        // so the next onResume reports nothing.
        if (!bool) {
            getResources();
            runOnUiThread(new ConfirmDialogRunnable(this,
                    "B\u1ea1n vui l\u00f2ng \u0111\u0103ng nh\u1eadp Facebook tr\u01b0\u1edbc."));
            return;
        }
        this.waitingForLikeReturn = true;

        // Opens the page through a fb: URI with ACTION_VIEW. If startActivity throws, for example
        // ActivityNotFoundException when no app handles that scheme, WebViewActivity opens
        // instead, and the like still counts on return.
        try {
            getResources();
            String str = "fb://page/FACEBOOK_PAGE_ID";
            Intent localIntent = new Intent("android.intent.action.VIEW", Uri.parse(str));
            startActivity(localIntent);
        } catch (Exception localException) {
            Intent localIntent = new Intent(this, WebViewActivity.class);
            startActivity(localIntent);
        }
    }

    public void btnFbPostOnWallClick(View paramView) {
        Session localSession = Session.getActiveSession();
        boolean bool = (localSession != null) && (localSession.isOpened());
        if (!bool) {
            getResources();
            runOnUiThread(new ConfirmDialogRunnable(this,
                    "B\u1ea1n vui l\u00f2ng \u0111\u0103ng nh\u1eadp Facebook tr\u01b0\u1edbc."));
            return;
        }
        // Recorded before posting so that a session token update can replay the post through
        // onSessionStateChange. It stays set until that method clears it.
        this.pendingAction = ShareAction.POST_ON_WALL;
        dismissDialogs();
    }

    private enum ShareAction {
        NONE, POST_ON_WALL, LIKE_FAN_PAGE;
    }

    @Override
    protected final ServerMessageHandler createTracker() {
        return new MessageHandler(this);
    }

    void notifyPostComplete() {
        this.runOnUiThread(new RoomRunnable(this));
    }

    @Override
    public final void startGame() {
        // startGame stores fblBonus, the like's bonus, and resetGame stores fbaBonus, the post's
        // bonus, as the socket client's status before posting their runnables.
        GameSocketClient.getInstance().setStatus(AppConstants.fblBonus);
        this.runOnUiThread(new RewardMessageRunnable(this));
    }

    @Override
    public final void resetGame() {
        GameSocketClient.getInstance().setStatus(AppConstants.fbaBonus);
        this.runOnUiThread(new WinAmountRunnable(this));
    }

    @Override
    public final void setBoardState(boolean showTabbar, boolean showFacebook) {
        // Loading is hidden at once. The tab visibility change runs later on the UI thread.
        hideLoading();
        this.runOnUiThread(new TabVisibilityRunnable(this, showTabbar, showFacebook));
    }

    @Override
    public final void endGame() {
        this.getResources();
        this.runOnUiThread(new ConfirmDialogRunnable(
                this,
                "B\u1ea1n kh\u00f4ng \u0111\u01b0\u1ee3c th\u01b0\u1edfng. Thi\u1ebft b\u1ecb n\u00e0y \u0111\u00e3 nh\u1eadn th\u01b0\u1edfng r\u1ed3i."));
    }
}

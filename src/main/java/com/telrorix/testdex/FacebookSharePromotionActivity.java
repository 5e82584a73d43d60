/*
 * Screen for sharing the player's referral link. onCreate fills a bonus description and an
 * editable message containing the link from GameUtils.buildNickReferrerUrl. The button handlers
 * copy the link, share on Facebook, or send the message through any app that accepts plain text.
 * Facebook sharing requires an open session and a user with a non-empty id. It uses the native
 * share dialog when onCreate found it available and a full-screen web feed dialog otherwise.
 * Results from the native dialog return through onActivityResult; failures from either dialog show
 * the same confirm dialog.
 */
package com.telrorix.testdex;

import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import archer.adfplay.view.AdCommonBannerView;

import com.brinelor.gamefun.choibaionline.R;
import com.facebook.AppEventsLogger;
import com.facebook.Session;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.WebDialog;

public class FacebookSharePromotionActivity extends BaseActivity implements
        BaseGameListener {

    /**
     * Passed to setupLoginButton in onCreate; it only reacts to authorization failures.
     */
    private Session.StatusCallback sessionCallback = new FacebookSessionCallback(
            this);

    private EditText shareLinkField;

    /**
     * Computed once in onCreate; btnFbSharePromotionLinkClick uses it to choose between the native
     * and web dialogs.
     */
    private boolean canShowShareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.facebook_share_promotion_link);
        com.telrorix.testdex.GameUtils.showBannerAd(this, (AdCommonBannerView) findViewById(R.id.adCommonBannerView));
        setupHeader(getString(R.string.freegold_facebook), false);
        setupLoginButton(savedInstanceState, sessionCallback);

        // While the socket client is reconnecting, the Facebook login button is hidden.
        if (GameSocketClient.getInstance().isReconnecting()) {
            loginButton.setVisibility(View.GONE);
        }

        TextView fbInviteTitle = (TextView) findViewById(R.id.txtfacebook_invite_title);
        this.getResources();
        fbInviteTitle
                .setText(String
                        .format("Chia sẻ link tải chứa mã giới thiệu của bạn theo các bước sau (Một người chơi mới tải theo đường link này bạn sẽ nhận được %s$). Bạn có thể Copy Link ở bên dưới và chia sẻ trên các diễn đàn, facebook fan page để lấy xu thưởng.",
                                AppConstants.recommendBonus));

        canShowShareDialog = FacebookDialog
                .canPresentShareDialog(this,
                        FacebookDialog.ShareDialogFeature.SHARE_DIALOG);
        // R holds no id of its own for the link field; in this screen's layout it is llPlayersName.
        shareLinkField = (EditText) findViewById(R.id.llPlayersName);
        this.getResources();
        shareLinkField
                .setText(String.format("Mạng xã hội game cardhall, tải và chơi ngay để tận hưởng những giây phút thư giãn sảng khoái qua link sau: %s",
                        GameUtils.buildNickReferrerUrl()));
    }

    @Override
    protected final void onSessionStateChanged() {
        super.onSessionStateChanged();

    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {

        super.onSaveInstanceState(outState);
        // Lets the Facebook UI helper keep its pending dialog call across activity recreation.
        uiLifecycleHelper.onSaveInstanceState(outState);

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
        // Reports an app activation to Facebook's app events on each resume.
        AppEventsLogger.activateApp(this);
    }

    /**
     * Copies only the bare referral link, whereas the share button copies the whole message field.
     */
    public void btnFbCopyShareLinkClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setText(GameUtils.buildNickReferrerUrl());
    }

    public void btnFbSharePromotionLinkClick(View v) {
        boolean authenticated = true;
        final String linkNative = "https://www.facebook.com/CardHallPage";
        Session session = Session.getActiveSession();
        // Sharing needs both an open session and a current user with a non-empty id; either
        // missing shows a prompt and stops.
        if (session == null || !session.isOpened()) {
            authenticated = false;
        } else if (this.currentUser == null
                || InputValidator.isEmpty(this.currentUser.getId())) {
            authenticated = false;
        }

        if (!authenticated) {
            this.getResources();
            runOnUiThread(new ConfirmDialogRunnable(this,
                    "Bạn vui lòng đăng nhập Facebook trước."));
            return;
        }
        final String linkContent = shareLinkField.getText().toString();
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The field text, including any edits by the user, is put on the clipboard before a dialog
        // opens, so it can be pasted into the post.
        clipboard.setText(linkContent);
        if (canShowShareDialog) {
            // The native dialog shares only the fixed page link. Tracking the pending call lets
            // onActivityResult route its result to ShareDialogCallback.
            FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(
                    this)
                    .setLink(linkNative)
                    .build();
            uiLifecycleHelper.trackPendingDialogCall(shareDialog.present());

        } else {
            this.getResources();
            String name = "CardHall - Game dân gian trên mobile";
            this.getResources();
            String caption = "Game bài số 1 Việt Nam";
            this.getResources();
            String descriptionFb = "Chạm để tải và chơi ngay";
            // The picture address uses AppConstants.newsIp as its host.
            String pictureUrl = String.format(
                    "http://%s/images/banner/fb_icon_cardhall.png",
                    AppConstants.newsIp);

            Bundle params = new Bundle();
            params.putString("link", linkNative);
            params.putString("name", name);
            params.putString("caption", caption);
            params.putString("description", descriptionFb);
            params.putString("picture", pictureUrl);

            WebDialog shareDialog = new WebDialog.Builder(this,
                    Session.getActiveSession(), "feed", params)
                    .setOnCompleteListener(new WebDialogCompleteListener(this))
                    .build();
            // The feed dialog's window is made full screen before it is shown.
            shareDialog.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            shareDialog.show();
        }
    }

    /**
     * Builds an ACTION_SEND text intent with a subject and the referral message, and lets the user
     * pick any app that handles it.
     */
    public void btnSMSSharePromotionLinkClick(final View v) {
        final Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        this.getResources();
        final String body = String.format("Mạng xã hội game cardhall, tải và chơi ngay để tận hưởng những giây phút thư giãn sảng khoái qua link sau: %s",
                GameUtils.buildNickReferrerUrl());
        this.getResources();
        sendIntent
                .putExtra(
                        Intent.EXTRA_SUBJECT,
                        "Mời bạn chơi CardHall");
        sendIntent.putExtra(Intent.EXTRA_TEXT, body);
        this.getResources();
        startActivity(Intent.createChooser(sendIntent, "Mời bạn chơi CardHall"));
    }
    /**
     * While this screen is up, server messages go to a DefaultMessageHandler bound to it.
     */
    @Override
    protected final ServerMessageHandler createTracker() {
        return new DefaultMessageHandler(this);
    }
    @Override
    protected void onActivityResult(final int requestCode,
            final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Native share dialog results are delivered to ShareDialogCallback.
        uiLifecycleHelper.onActivityResult(requestCode, resultCode, data,
                new ShareDialogCallback(this));

    }

}

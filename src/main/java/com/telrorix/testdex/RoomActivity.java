/*
 * Base of the room screens, which handles table invitations, the footer buttons and the add-money
 * or friends footer entry. isLobbyMode is set in onCreate from the socket's keepAlive flag or the
 * in-app-billing switch, and it decides, together with a version check when deviceFlagUnused is
 * on, whether the footer shows and opens friends or add money. An invitation from the server
 * becomes a formatted question that is posted to the UI thread as ShowInviteDialogTask, unless a
 * dialog is already up or the last invite is at most 10 seconds old. The invite dialog is closed
 * in onStop and onDestroy.
 */
package com.telrorix.testdex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.Calendar;

public abstract class RoomActivity extends BaseActivity implements GameEventListener2 {

    ConfirmDialog2 inviteDialog = null;

    long lastInviteTime = 0;
    protected boolean isLobbyMode = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either flag puts the screen in lobby mode, and lobby mode keeps the add-money entry in
        // the footer.
        isLobbyMode = GameSocketClient.getInstance().keepAlive || AppConstants.googleIapEnabled;
    };

    @Override
    protected boolean isDialogShowing() {
        // An open invite dialog counts as a showing dialog, so onServerMessage drops further
        // invites while one is up.
        if (inviteDialog != null && inviteDialog.isShowing()) {
            return true;
        }
        return super.isDialogShowing();
    }

    private void showFriendsLabel() {
        final ImageView img = (ImageView)this.findViewById(R.id.img_addmoney);
        if (img != null) {
            img.setImageDrawable(this.getResources().getDrawable(R.drawable.friends_icon));
        }
        final TextView c = (TextView)this.findViewById(R.id.txt_addmoney);
        if (c != null) {
            this.getResources();
            c.setText("Bạn bè");
        }
    }
    protected final void dismissDialogs() {
        if (AppConstants.deviceFlagUnused) {
            if (!GameSocketClient.getInstance().keepAlive) {
                showFriendsLabel();
            } else {
                // This local shadows the field: here lobby mode holds only until the app's version
                // name checks as Same against the preview and minimum versions.
                boolean isLobbyMode = true;
                if (AppConstants.deviceFlagUnused && VersionChecker.checkUpdate(GameUtils.getAppVersionName((FacebookBaseActivity) this), 
                            AppConstants.previewVersion, AppConstants.minVersion) == VersionChecker.UpdateResult.Same) {
                    isLobbyMode = false;
                }
                if (!isLobbyMode) {
                    showFriendsLabel();
                }
            }
        } else {
            if (!isLobbyMode) {
                showFriendsLabel();
            }
        }
    }

    @Override
    public final void onServerMessage(final byte typeCode, final byte subCode, final int myBet, final String opponentName) {
        // With debugging on, every invite is dropped before any text is built.
        if (GameSocketClient.debugEnabled)
            return;

        this.getResources();

        // Grouped digits: 1500000 becomes "1,500,000" in a locale that groups with commas.
        String betString = String.format("%,d", myBet);
        final String message = String
                .format("%1$s mời bạn chơi %2$s %3$s$.Bạn có đồng ý không?",
                        opponentName,
                        GameUtils.getGameTextName(this,
                                GameSocketClient.getInstance().getFirstCode()),
                        betString);

        if (isDialogShowing())
            return;

        // Integer seconds since lastInviteTime: a gap of 10,999 ms gives 10, so the invite is
        // dropped, while 11,000 ms gives 11 and it is shown.
        long curTime = Calendar.getInstance().getTimeInMillis();

        // ignore invites that arrive within 10 seconds of the previous one
        if (((curTime - lastInviteTime) / 1000) <= 10)
            return;

        // The dialog is built on the UI thread from the message and both codes.
        runOnUiThread(new ShowInviteDialogTask(this, message, typeCode, subCode));
    }

    @Override
    protected void onStop() {
        // Dismissing before super keeps the dialog from outliving the activity's window.
        if (inviteDialog != null && inviteDialog.isShowing()) {
            inviteDialog.dismiss();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (inviteDialog != null && inviteDialog.isShowing()) {
            inviteDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public final void onResult(final int messageId) {
        // The loading indicator is hidden first, so it does not cover the message.
        hideLoading();
        showMessageId(messageId);
    }

    public void clickOnFooter(final View v) {
        switch (v.getId()) {
            case R.id.btn_quickplay :

                postRunnable(new QuickPlayRequestTask(this));
                break;
            case R.id.btn_goHome :
                postRunnable(new SendNullCommandTask(this));
                break;
            case R.id.btn_chargemoney :
                // The same choice as in dismissDialogs, so the button opens the screen its footer
                // label names: add money in lobby mode, the friend list otherwise.
                if (!AppConstants.deviceFlagUnused) {
                    if (isLobbyMode)
                        startActivity(new Intent(this, AddMoneyActivity.class));
                    else
                        startActivity(new Intent(this, FriendListActivity.class));
                } else {
                    if (GameSocketClient.getInstance().keepAlive == true) {
                        boolean isLobbyMode = true;
                        if (AppConstants.deviceFlagUnused && VersionChecker.checkUpdate(GameUtils.getAppVersionName((FacebookBaseActivity) this),
                                AppConstants.previewVersion, AppConstants.minVersion) == VersionChecker.UpdateResult.Same) {
                            isLobbyMode = false;
                        }
                        if (isLobbyMode) {
                            startActivity(new Intent(this, AddMoneyActivity.class));
                        } else {
                            startActivity(new Intent(this, FriendListActivity.class));
                        }
                    } else {
                        startActivity(new Intent(this, FriendListActivity.class));
                    }
                }
                break;
            case R.id.btn_topPlayers :
                final Intent intent = new Intent(this, LeaderboardActivity2.class);
                final byte gameCode = GameSocketClient.getInstance().getFirstCode();
                final GameType category;
                switch (gameCode) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        // Game codes 0..6 sit two places further along in GameType; for example,
                        // code 3 picks values()[5].
                        category = GameType.values()[gameCode + 2];
                        break;
                    case 14:
                        category = GameType.XI_DZACH;
                        break;
                    case 15:
                        category = GameType.MAU_BINH;
                        break;
                    case 17:
                        category = GameType.CHAN;
                        break;
                    case 19:
                        category = GameType.COTUONG;
                        break;
                    case 20:
                        category = GameType.COUP;
                        break;
                    case 23:
                        category = GameType.TLMN_DEMLA;
                        break;
                    default:
                        // Any code not listed falls back to BAU_CUA.
                        category = GameType.BAU_CUA;
                        break;
                }
                // Only the ordinal travels in the intent, so the leaderboard must read it against
                // this same GameType order.
                intent.putExtra("leaderBoardCategory", category.ordinal());
                startActivity(intent);
                break;

            default :
                break;

        }
    }

    @Override
    public final void onDismiss() {
        this.getResources();
        // This is reached when quick play finds no table; the toast says so and the loading
        // indicator is cleared.
        Toaster.showToast(this, "Không thể tìm thấy bàn chơi phù hợp");
        hideLoading();
    }

}

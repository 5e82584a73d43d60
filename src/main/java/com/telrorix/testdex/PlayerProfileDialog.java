/*
 * Popup showing one player's profile. The constructor stores the player name, isSelf and canKick
 * before createContentView runs. bindViews looks up the stat, avatar and badge views in
 * contentView and shows the add-friend and kick buttons only when allowed. showBadge fills one
 * badge view and attaches a ProfileClickListener, which toasts that badge's description and tier.
 */
package com.telrorix.testdex;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

public final class PlayerProfileDialog extends BasePopup {

    TextView usernameText;
    ImageView avatarImage;
    TextView moneyText;
    TextView levelText;
    TextView winsText;
    TextView losesText;
    TextView rankText;
    LinearLayout badgeContainer;
    private Button addFriendButton;
    private Button kickButton;
    public ProfileSelectListener listener;
    public Activity activity;
    private boolean isSelf;
    private boolean canKick;
    ViewGroup container;
    String playerName;

    /**
     * All fields are set before createContentView() runs, so anything it triggers sees isSelf and
     * canKick.
     */
    public PlayerProfileDialog(BaseGameActivity activity, String pName, boolean isSelf, ViewGroup container, boolean canKick) {
        super(activity, R.layout.dlg_player_profile);
        this.playerName = pName;
        this.activity = activity;
        this.isSelf = isSelf;
        this.container = container;
        this.canKick = canKick;
        createContentView();
    }

    /**
     * Each call binds one badge to one view. The listener keeps that badge, so a tap always
     * describes the badge shown in that view, even if another call later targets a different view.
     */
    void showBadge(ImageView badgeView, GameResultInfo badge) {
        badgeView.setVisibility(View.VISIBLE);
        badgeView.setImageDrawable(GameUtils.loadDecorationDrawable(activity, badge));
        badgeView.setOnClickListener(new ProfileClickListener(badge));
    }

    @Override
    protected final void bindViews() {
        usernameText = (TextView) contentView.findViewById(R.id.tv_username);
        avatarImage = (ImageView) contentView.findViewById(R.id.img_avatar);
        moneyText = (TextView) contentView.findViewById(R.id.tv_money);
        levelText = (TextView) contentView.findViewById(R.id.tv_level);
        winsText = (TextView) contentView.findViewById(R.id.tv_numwin);
        losesText = (TextView) contentView.findViewById(R.id.tv_numlose);
        rankText = (TextView) contentView.findViewById(R.id.tv_rank);
        badgeContainer = (LinearLayout) contentView.findViewById(R.id.ll_badge_container);
        addFriendButton = (Button) contentView.findViewById(R.id.btn_addfriend);
        kickButton = (Button) contentView.findViewById(R.id.btn_kick);
        // The add-friend button appears only for other players. On one's own profile it keeps its
        // layout visibility and gets no click listener.
        if (!isSelf) {
            addFriendButton.setVisibility(View.VISIBLE);
            addFriendButton.setOnClickListener(new DismissClickListener(this));
        }
        // Kick is offered only when canKick was passed true. Both button listeners are given this
        // popup.
        if (canKick) {
            kickButton.setVisibility(View.VISIBLE);
            kickButton.setOnClickListener(new DialogDismissListener(this));
        }
    }

    public interface ProfileSelectListener {
        void onSelect(int paramInt);
    }

    private final class ProfileClickListener implements View.OnClickListener {
        private GameResultInfo tt;

        public ProfileClickListener(GameResultInfo t) {
            this.tt = t;
        }

        /**
         * describe() and tier are read when the badge is tapped, not when it is bound.
         */
        @Override
        public final void onClick(View v) {
            Toaster.showToast(activity,
                    "Hu\u00e2n ch\u01b0\u01a1ng vinh danh: "
                            + tt.describe() + "\n"
                            + "C\u1ea5p \u0111\u1ed9: "
                            + tt.tier.toString());
        }
    }
}

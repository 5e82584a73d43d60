/*
 * Popup with two invite buttons, inflated from its own layout through BasePopup. Each button sends
 * one request through the shared socket client and then dismisses the popup, and clicks from any
 * other view are ignored.
 */
package com.telrorix.testdex;

import android.view.View;
import android.widget.Button;

import com.brinelor.gamefun.choibaionline.R;

public final class EmptySeatDialog extends BasePopup implements View.OnClickListener {

    private Button inviteFriendButton;
    private Button inviteWaitingRoomButton;

    public EmptySeatDialog(BaseGameActivity a) {
        super(a, R.layout.dlg_empty_seat);
        // BasePopup's constructor does not inflate anything, so the content, its buttons and its
        // measured size exist only after this call.
        createContentView();
    }

    protected final void bindViews() {
        this.inviteWaitingRoomButton = (Button) this.contentView.findViewById(R.id.btn_invite_watingroom);
        this.inviteWaitingRoomButton.setOnClickListener(this);
        this.inviteFriendButton = (Button) this.contentView.findViewById(R.id.btn_invite_friend);
        this.inviteFriendButton.setOnClickListener(this);
    }

    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_invite_watingroom:
                // This request carries no payload object, only code 64.
                GameSocketClient.getInstance().sendRequest(PacketFactory.create(null, 64));
                dismiss();
                return;
            case R.id.btn_invite_friend:
                // Unlike the waiting-room button, this request carries an empty PacketReader as
                // its payload.
                GameSocketClient.getInstance().sendRequest(PacketFactory.create(new PacketReader(), 93));
                dismiss();
                return;
            default:
                return;
        }
    }
}

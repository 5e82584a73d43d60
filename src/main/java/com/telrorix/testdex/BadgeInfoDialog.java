/*
 * Shows a badge dialog: the badge image, a description of the badge, its level, and, when
 * requested, how many more wins the player needs to reach the next level. The constructor stores
 * the context, the badge and the description flag, and initViews reads them later to fill the
 * views.
 */
package com.telrorix.testdex;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

public final class BadgeInfoDialog extends DialogHelper {
    private Context context3;
    private boolean showDescription;
    private GameResultInfo badge;

    public BadgeInfoDialog(Context context,DialogHelper.ButtonType buttonType, GameResultInfo result, boolean showDescription) {
        super(context, R.layout.dlg_badge_info, buttonType);
        this.context3=context;
        this.showDescription=showDescription;
        this.badge=result;
    }

    @Override
    protected final void onConfirm() {
    }

    @Override
    protected final void initViews() {
        super.initViews();
        ((ImageView) this.findViewById(R.id.img_badge)).setImageDrawable(
                GameUtils.loadDecorationDrawable(this.context3, this.badge));
        ((TextView) this.findViewById(R.id.tv_badgeType)).setText(this.badge.describe());
        TextView levelView = (TextView) this.findViewById(R.id.tv_badgelevel);
        ((Activity) context3).getResources();
        // The level label is built as the literal prefix "Level:" followed by the tier's
        // toString() value.
        levelView.setText("Level:" + this.badge.tier.toString());
        TextView tv = (TextView) this.findViewById(R.id.tv_badgeDesc);
        // When showDescription is false, the description view is left untouched, so it keeps
        // whatever visibility the layout gives it.
        if (this.showDescription) {
            String text;
            tv.setVisibility(View.VISIBLE);
            GameResultInfo badge2 = this.badge;
            // A Win result inserts a single space into the message, and any other result inserts "
            // cùng loại" instead. For example, pointsLeft 3 with a Win gives "... 3 trận thắng
            // nữa ...", with a double space.
            if (badge2.result == ResultKind.Win) {
                text = " ";
            } else {
                text = " cùng loại";
            }
            tv.setText(
                    "Bạn cần thêm " + badge2.pointsLeft + " trận thắng" + text + " nữa để đạt được huân chương mức cao hơn.");
        }
    }
}

/*
 * Shows a two-button confirmation popup from the dlg_confirm layout with an optional title.
 * bindViews finds the buttons and title view, sends cancel clicks to DismissClickListener6 and OK
 * clicks to DialogConfirmClickListener; listener is the public hook for a result code.
 */
package com.telrorix.testdex;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

public final class ConfirmDialog3
        extends BasePopup {
    public static int RESULT_OK = 0;
    public static int RESULT_CANCEL = 1;
    private String title;
    private Button okButton;
    private Button cancelButton;
    private TextView titleView;
    public OnConfirmListener listener;

    public ConfirmDialog3(BaseGameActivity activity, String s) {
        super(activity, R.layout.dlg_confirm);
        title = s;
        createContentView();
    }

    @Override
    protected final void bindViews() {
        okButton = (Button) contentView.findViewById(R.id.btnOK);
        cancelButton = (Button) contentView.findViewById(R.id.btnCancel);
        titleView = (TextView) contentView.findViewById(R.id.dlg_input_title);
        if (context.getResources().getDisplayMetrics().density >= 2f) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so at density 2 or more the title spans
            // the full width.
            titleView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        }
        // A null title leaves whatever text the layout defines.
        if (title != null) {
            titleView.setText(title);
        }
        cancelButton.setOnClickListener(new DismissClickListener6(this));
        okButton.setOnClickListener(new DialogConfirmClickListener(this));
    }

    public interface OnConfirmListener {
        void onResult(int i);
    }
}

/*
 * Shows one mail in a dialog sized to 90% of screen width and 70% of screen height. initViews
 * fills in the person line, title and scrollable body. It then relabels OK as answer or forward
 * and cancel as delete, and gives each button its own click listener. Because onConfirm is empty,
 * those listeners carry the actions. isSent selects both the labels and the name shown.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

public final class MailDetailDialog extends DialogHelper {
    public OnActionListener listener;
    private IdListMessage mail;
    boolean isSent;
    private String content;
    private Context context;

    public MailDetailDialog(MailboxActivity activity, ButtonType dialogType, IdListMessage mail, boolean isSent, String message) {
        super(activity, R.layout.dlg_mail_detail_content, dialogType);
        this.mail = mail;
        this.isSent = isSent;
        this.content = message;
        this.context = activity;
    }

    @Override
    protected final void initViews() {
        super.initViews();
        ((TextView)findViewById(R.id.tv_people)).setText(isSent ? "Người gửi:" : "Người nhận:");
        ((TextView)findViewById(R.id.tv_peoplename)).setText(this.isSent ? this.mail.label : this.mail.joinIds());
        ((TextView)findViewById(R.id.tv_mail_title)).setText(this.mail.title);
        TextView tvMailContent = (TextView)findViewById(R.id.tv_mailcontent);
        tvMailContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvMailContent.setText(this.content);
        this.okButton.setText(this.isSent ? R.string.mail_answer : R.string.mail_forward);
        this.okButton.setOnClickListener(new MailDetailOkClickListener(this));
        this.cancelButton.setText(R.string.mail_delete);
        this.cancelButton.setOnClickListener(new MailDetailCancelClickListener(this));
    }

    @Override
    protected final void onConfirm() {
    }

    @Override
    public final void setupWindow() {
        super.setupWindow();
        // If getScreenSize returns {1080, 1920}, the layout becomes 972 by 1344.
        int width = (int)(0.9D * (double)GameUtils.getScreenSize(this.context)[0]);
        int height = (int)(0.7D * (double)GameUtils.getScreenSize(this.context)[1]);
        getWindow().setLayout(width, height);
    }

    public interface OnActionListener {
        void onAction(int action);
    }
}

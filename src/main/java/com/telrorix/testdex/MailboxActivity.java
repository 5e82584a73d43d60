/*
 * Mail screen with an inbox view, a sent view and a compose dialog. Server requests are posted
 * through postRunnable. Replies come back through the listener callbacks, which clear the loading
 * state and apply lists on the UI thread through small runnables. Clicking a mail marks it read
 * locally before the request that uses it is posted.
 */
package com.telrorix.testdex;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.ArrayList;
import java.util.List;

public class MailboxActivity extends BaseActivity implements ItemListListener, View.OnClickListener, AdapterView.OnItemClickListener {
    int selectedPosition;
    String selectedTitle;
    List<IdListMessage> mails;
    ListView mailList;
    MailListAdapter adapter;
    /**
     * True for the inbox view and false for the sent view. It starts true to match the inbox
     * button lit in onCreate.
     */
    boolean inboxMode;
    SendMailDialog dialog;
    private Button btnInbox;
    private Button btnNew;
    private Button btnSent;

    public MailboxActivity() {
        super();
        this.inboxMode = true;
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.mailbox);
        ((Activity)this).getResources();
        this.setupHeader("Th\u01b0 t\u00edn", false);
        this.btnInbox = (Button)this.findViewById(R.id.btn_inbox);
        this.btnSent = (Button)this.findViewById(R.id.btn_sentMail);
        this.btnNew = (Button)this.findViewById(R.id.btn_newMail);
        this.mailList = (ListView)this.findViewById(R.id.lv_mail);
        // The ListView shows this view whenever its adapter has no rows, including while no
        // adapter is set.
        this.mailList.setEmptyView(this.findViewById(R.id.empty_list_view));
        this.mailList.setOnItemClickListener(((AdapterView.OnItemClickListener)this));
        this.btnInbox.setBackgroundResource(R.drawable.footer_left_bg_pressed);
        this.btnInbox.setOnClickListener(((View.OnClickListener)this));
        this.btnSent.setOnClickListener(((View.OnClickListener)this));
        this.btnNew.setOnClickListener(((View.OnClickListener)this));
    }

    protected final void onFirstResume() {
        // The first request is posted from the BaseActivity onFirstResume hook rather than from
        // onCreate.
        this.postRunnable(new ServerSyncRequest(this));
    }

    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btnBack: {
                super.onClick(v);
                break;
            }
            case R.id.btn_sentMail: {
                // Moves the lit footer to the sent button and marks the sent view as active.
                this.btnInbox.setBackgroundResource(R.drawable.footer_left_bg);
                this.btnSent.setBackgroundResource(R.drawable.footer_center_bg_pressed);
                this.postRunnable(new ScoreRequestRunnable(this));
                this.inboxMode = false;
                break;
            }
            case R.id.btn_newMail: {
                // A null recipient, subject and body open an empty compose dialog;
                // openSendMailDialog is the prefilled variant.
                this.dialog = new SendMailDialog(((BaseActivity)this), null, null, null);
                this.dialog.show();
                break;
            }
            case R.id.btn_inbox: {
                this.btnInbox.setBackgroundResource(R.drawable.footer_left_bg_pressed);
                this.btnSent.setBackgroundResource(R.drawable.footer_center_bg);
                this.postRunnable(new ServerSyncRetryRequest(this));
                this.inboxMode = true;
                break;
            }
        }
    }

    public void onItemClick(AdapterView<?> mailItem, View view, int position, long id) {
        IdListMessage dataItem = (IdListMessage)mailItem.getItemAtPosition(position);
        this.selectedTitle = dataItem.title.toString();
        this.selectedPosition = position;
        // The read status is set locally and the row redrawn at once, before the server request is
        // posted.
        dataItem.payload = ReadStatus.Read;
        this.adapter.notifyDataSetChanged();
        // The tapped item goes to ErrorReportRunnable, which is posted only after the list has
        // been redrawn.
        this.postRunnable(new ErrorReportRunnable(this, dataItem));
    }

    /**
     * Static so that other classes can open a prefilled compose dialog; the dialog is kept in the
     * activity's dialog field.
     */
    static void openSendMailDialog(MailboxActivity activity, String recipient, String subject, String body) {
        activity.dialog = new SendMailDialog(activity, recipient, subject, body);
        activity.dialog.show();
    }

    protected final ServerMessageHandler createTracker() {
        return new RoomListHandler(this);
    }

    /**
     * onItemsReceived shows a fresh list through ShowFriendsRunnable, while onItemsUpdated hands
     * items to AppendFriendsRunnable. Both clear the loading state first.
     */
    public final void onItemsReceived(ArrayList items) {
        this.hideLoading();
        this.runOnUiThread(new ShowFriendsRunnable(this, items));
    }

    public final void onItemsUpdated(ArrayList items) {
        this.hideLoading();
        this.runOnUiThread(new AppendFriendsRunnable(this, items));
    }

    /**
     * Confirms a sent mail with a toast. Unlike the list callbacks, it neither clears the loading
     * state nor uses runOnUiThread.
     */
    public final void onAction() {
        this.getResources();
        Toaster.showToast(((BaseActivity)this), "Th\u01b0 \u0111\u00e3 g\u1eedi th\u00e0nh c\u00f4ng");
    }

    public final void onResult(String playerName) {
        BaseActivity activity = this;
        this.getResources();
        Toaster.showToast(activity, String.format("Ng\u01b0\u1eddi ch\u01a1i %s kh\u00f4ng t\u1ed3n t\u1ea1i.", playerName));
    }

    /**
     * Clears the loading state, then shows the mail and its content in a confirm dialog on the UI
     * thread.
     */
    public final void onMessageReceived(IdListMessage mail, String content) {
        this.hideLoading();
        this.runOnUiThread(new ShowConfirmDialogRunnable(this, mail, content));
    }
}

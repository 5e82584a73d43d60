/*
 * Shows event data week by week in one swapped container. onCreate lights the button for the week
 * taken from the socket client, adds the week fragment and posts the first request. Each later tab
 * click recolours the buttons, posts a request for that week or for the log, and swaps the
 * fragment in only when it is not already attached. Replies are handed to UI-thread runnables
 * after the loading state is cleared.
 */
package com.telrorix.testdex;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brinelor.gamefun.choibaionline.R;

import java.util.ArrayList;

/**
 * Event screen with three week tabs and a log tab, each swapped into frame_cotainer. Server
 * replies arrive through onSummary and onItems.
 */
public class DropWordEventActivity extends BaseActivity implements SeatListener {
    private FragmentManager fragmentManager;
    WeekEventFragment detailFragment;
    DropWordLogFragment logFragment;
    /**
     * Week index 0 to 2, matching the week buttons. It is set once from the client's
     * protocolVersion and read by LoadEventDetailTask.
     */
    byte selectedWeek;
    private Button btnWeek1;
    private Button btnWeek2;
    private Button btnWeek3;
    private Button btnEventLog;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.dropwordevent);
        this.selectedWeek = GameSocketClient.getInstance().protocolVersion;
        this.btnWeek1 = (Button)this.findViewById(R.id.btn_eventweek1);
        this.btnWeek2 = (Button)this.findViewById(R.id.btn_eventweek2);
        this.btnWeek3 = (Button)this.findViewById(R.id.btn_eventweek3);
        this.btnEventLog = (Button)this.findViewById(R.id.btn_eventlog);
        // Only a value of 0, 1 or 2 lights a week button; any other value leaves all three unlit.
        // The log button always starts unlit.
        this.btnWeek1.setBackgroundResource(selectedWeek == 0 ? R.drawable.header_center : R.drawable.button_event_normal);
        this.btnWeek2.setBackgroundResource(selectedWeek == 1 ? R.drawable.header_center : R.drawable.button_event_normal);
        this.btnWeek3.setBackgroundResource(selectedWeek == 2 ? R.drawable.header_center : R.drawable.button_event_normal);
        this.btnEventLog.setBackgroundResource(R.drawable.button_event_normal);
        ((LinearLayout)this.findViewById(R.id.ll_back)).setOnClickListener(new BackClickListener(this));
        Button button = (Button)this.findViewById(R.id.btn_eventweek1);
        button.setOnClickListener(new DropWordTabClickListener(this, button));
        button = (Button)this.findViewById(R.id.btn_eventweek2);
        button.setOnClickListener(new DropWordTabClickListener(this, button));
        button = (Button)this.findViewById(R.id.btn_eventweek3);
        button.setOnClickListener(new DropWordTabClickListener(this, button));
        button = (Button)this.findViewById(R.id.btn_eventlog);
        button.setOnClickListener(new DropWordTabClickListener(this, button));
        if (this.detailFragment == null) {
            // fragmentManager is assigned only here, and showFragment depends on it. On a fresh
            // instance detailFragment is null, so this branch runs every time the activity is
            // created.
            this.fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            this.detailFragment = WeekEventFragment.newInstance(selectedWeek);
            transaction.add(R.id.frame_cotainer, this.detailFragment, "detail").commit();
            // The cast assumes this activity is a Host. The first week request runs through its
            // loading poster.
            Host context = (Host)this.btnWeek1.getContext();
            if (context != null) {
                context.postRunnable(new LoadEventDetailTask(this));
            }
        }
    }

    /**
     * Exposes the inherited onBackPressed to BackClickListener, because another class cannot make
     * a super call.
     */
    protected final void callSuperBackPressed() {
        super.onBackPressed();
    }

    /**
     * Overrides BaseActivity's createTracker; the returned handler is bound to this activity.
     */
    protected final ServerMessageHandler createTracker() {
        return new PlayerInfoPacketHandler(this);
    }

    /**
     * Called with the tab button itself, and its id picks the branch. Each branch lights the
     * clicked button and resets the other three, so exactly one tab looks selected.
     */
    public void showFragment(View v) {
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        switch(v.getId()) {
            case R.id.btn_eventweek1: {
                v.setBackgroundResource(R.drawable.header_center);
                this.btnWeek2.setBackgroundResource(R.drawable.button_event_normal);
                this.btnWeek3.setBackgroundResource(R.drawable.button_event_normal);
                this.btnEventLog.setBackgroundResource(R.drawable.button_event_normal);
                this.showTab(transaction, ((byte) 0));
                break;
            }
            case R.id.btn_eventweek2: {
                v.setBackgroundResource(R.drawable.header_center);
                this.btnWeek1.setBackgroundResource(R.drawable.button_event_normal);
                this.btnWeek3.setBackgroundResource(R.drawable.button_event_normal);
                this.btnEventLog.setBackgroundResource(R.drawable.button_event_normal);
                this.showTab(transaction, ((byte) 1));
                break;
            }
            case R.id.btn_eventweek3: {
                v.setBackgroundResource(R.drawable.header_center);
                this.btnWeek1.setBackgroundResource(R.drawable.button_event_normal);
                this.btnWeek2.setBackgroundResource(R.drawable.button_event_normal);
                this.btnEventLog.setBackgroundResource(R.drawable.button_event_normal);
                this.showTab(transaction, ((byte) 2));
                break;
            }
            case R.id.btn_eventlog: {
                v.setBackgroundResource(R.drawable.header_center);
                this.btnWeek1.setBackgroundResource(R.drawable.button_event_normal);
                this.btnWeek2.setBackgroundResource(R.drawable.button_event_normal);
                this.btnWeek3.setBackgroundResource(R.drawable.button_event_normal);
                // Created lazily on first use and then kept, so later log clicks reuse the same
                // fragment.
                if (this.logFragment == null) {
                    this.logFragment = new DropWordLogFragment();
                }

                Host context = (Host)v.getContext();
                if (context != null) {
                    context.postRunnable(new RequestEventLogTask(this));
                }
                // 4097 is FragmentTransaction.TRANSIT_FRAGMENT_OPEN.
                transaction.setTransition(4097);
                // Replacing the shown fragment by itself would remove it once its exit animation
                // ends (support-v4 r7); it stays and gets the new request's answer.
                if (!this.logFragment.isAdded()) {
                    transaction.replace(R.id.frame_cotainer, this.logFragment, "log");
                }
                break;
            }
        }

        // Committed in every case, including an id that matches no branch, where the transaction
        // is empty.
        transaction.commit();
    }

    private void showTab(FragmentTransaction transaction, byte week) {
        // After onCreate, detailFragment is never null, so the week argument here matters only if
        // that field has been cleared. The chosen week is passed on through SelectionRunnable
        // instead.
        if(this.detailFragment == null) {
            this.detailFragment = WeekEventFragment.newInstance(week);
        }

        Host context = (Host)this.btnWeek1.getContext();
        if (context != null) {
            context.postRunnable(new SelectionRunnable(this, week));
        }
        transaction.setTransition(4097);
        // As for the log: the shown week fragment stays and takes the chosen week's answer.
        if (!this.detailFragment.isAdded()) {
            transaction.replace(R.id.frame_cotainer, this.detailFragment, "detail");
        }
    }

    /**
     * Clears the loading state, then renders the summary on the UI thread through
     * TargetWordRenderer.
     */
    public final void onSummary(MailSummary summary) {
        this.hideLoading();
        this.runOnUiThread(new TargetWordRenderer(this, summary));
    }

    /**
     * Follows the same pattern for the item list, which AdapterSetter applies on the UI thread.
     */
    public final void onItems(ArrayList list) {
        this.hideLoading();
        this.runOnUiThread(new AdapterSetter(this, list));
    }
}

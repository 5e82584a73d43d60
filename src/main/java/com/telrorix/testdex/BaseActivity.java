/*
 * Common base for the app's screens. It implements the GameHost callbacks, mostly by showing
 * toasts, posting dialog runnables to the UI thread or starting other activities. onResume gives
 * the shared GameSocketClient the handler from createTracker, and it runs onFirstResume once per
 * instance. Four dialog fields are tracked so that onStop and onDestroy can dismiss them and
 * isDialogShowing can report them. Subclasses call setupHeader after setting their layout to wire
 * up the back button, menu toggle and sliding drawer. Back presses go through dismissProgress,
 * which opens getNextActivityClass or falls back to the platform behavior.
 */
package com.telrorix.testdex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.ToggleButton;

import talmelin.gamehd.DangnhapActivity;

import com.brinelor.gamefun.choibaionline.R;
import com.facebook.AppEventsLogger;

public abstract class BaseActivity extends FacebookBaseActivity implements GameHost, View.OnClickListener
{
    /**
     * Set after the first onResume, so onFirstResume runs once per activity instance and not on
     * every return to the foreground.
     */
    private boolean initialized = false;

    /**
     * Dialogs are kept in fields so dismissDialogs and isDialogShowing can reach them; menuDialog
     * and extraDialog are package-visible so other classes in this package can assign them.
     */
    private DialogHelper confirmDialog = null;
    private DialogHelper infoDialog = null;
    DialogHelper menuDialog = null;
    DialogHelper extraDialog = null;

    @Override
    public void showMessage(String message)
    {
        Toaster.showToast(this, message);
    }

    @Override
    public void setTitleRes(int res)
    {
        // The string is looked up from resources and shown as a toast; no title is set anywhere.
        Toaster.showToast(this, getResources().getString(res));
    }

    @Override
    public void showError(String errorText)
    {
        // The dialog is posted with runOnUiThread, so this can be called from any thread.
        runOnUiThread(new ConfirmDialogRunnable(this, errorText));
    }

    @Override
    public void showToast(String toastText)
    {
        // Posts a ConfirmDialogTask with the text to the UI thread instead of showing a Toaster
        // toast.
        runOnUiThread(new ConfirmDialogTask(this, toastText));
    }

    @Override
    public boolean isNetworkAvailable()
    {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both checks are needed: getActiveNetworkInfo returns null when there is no active
        // network, and otherwise the network must also be connected or connecting.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    @Override
    public void hideKeyboard()
    {
        // Hides the loading indicator, then opens the activity class that GameUtils picks from the
        // socket client's three codes; CLEAR_TOP closes the screens above an existing instance of
        // that class in the task.
        hideLoading();
        Class<?> nextClass = GameUtils.getGameActivityClass(
            GameSocketClient.getInstance().getFirstCode(),
            GameSocketClient.getInstance().getSecondCode(),
            GameSocketClient.getInstance().getThirdCode());
        Intent intent = new Intent(this, nextClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        this.startActivity(intent);
    }

    @Override
    public void dismissProgress()
    {
        // Reached from onBackPressed. The fallback calls super.onBackPressed because calling
        // this.onBackPressed would come straight back here without end.
        Class<?> nextClass = getNextActivityClass();
        if (nextClass == null)
        {
            super.onBackPressed();
            return;
        }
        Intent intent = new Intent(this, nextClass);
        intent.setFlags(67108864);
        startActivity(intent);
    }

    /**
     * Returning null makes back behave like the platform default; subclasses return a class to
     * open instead.
     */
    protected Class<?> getNextActivityClass()
    {
        return null;
    }

    /**
     * Runs the quick menu on the UI thread rather than calling it directly.
     */
    static void openQuickAction(BaseActivity activity)
    {
        activity.runOnUiThread(new QuickMenuAction(activity));
    }

    static void logout(BaseActivity activity)
    {
        // Finishes this screen, then finishActivity clears the codes, closes the session and opens
        // DangnhapActivity.
        activity.finish();
        activity.finishActivity();
    }

    static boolean isLobby(BaseActivity activity)
    {
        // Only RoomActivity and its subclasses count.
        if (activity instanceof RoomActivity)
        {
            return true;
        }
        return false;
    }

    static void callSupport(BaseActivity activity)
    {
        try
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Any exception from startActivity, such as no app handling tel: links, is shown as a
            // toast instead of propagating.
            intent.setData(Uri.parse("tel:" + AppConstants.supportPhone));
            activity.startActivity(intent);
        }
        catch (Exception e)
        {
            Toaster.showToast(activity.getApplicationContext(), e.getMessage());
        }
    }

    @Override
    public void finishActivity()
    {
        GameSocketClient.getInstance().setCodes(new byte[0]);
        GameSocketClient.getInstance().closeSession();
        // The login screen is started only after the codes are emptied and the session is closed.
        Intent intent = new Intent(this, DangnhapActivity.class);
        intent.setFlags(67108864);
        startActivity(intent);
    }

    @Override
    public Activity getActivity()
    {
        return this;
    }

    private ToggleButton menuToggle;
    private Button backButton;
    TextView headingView;
    SlidingDrawer slidingDrawer;

    protected final void showConfirmDialog(String message)
    {
        // Nothing is shown unless the socket client keeps the connection alive or Google IAP is
        // enabled.
        boolean hasDialog = GameSocketClient.getInstance().keepAlive || AppConstants.googleIapEnabled;
        if (!hasDialog)
        {
            return;
        }
        DialogHelper.ButtonType type = DialogHelper.ButtonType.Confirm;
        // needsUpdate is false only when deviceFlagUnused is true and VersionChecker reports Same;
        // the flag being off, or any other result, lets the dialog show.
        boolean needsUpdate = !(AppConstants.deviceFlagUnused &&
            VersionChecker.checkUpdate(GameUtils.getAppVersionName(this),
                AppConstants.previewVersion, AppConstants.minVersion) == VersionChecker.UpdateResult.Same);
        if (!needsUpdate)
        {
            return;
        }
        infoDialog = new InputDialog(this, R.layout.dlg_confirm, type, message);
        infoDialog.show();
        infoDialog.callback = new OpenActivityListener(this);
    }

    public final void showExitDialog()
    {
        ExitPromptRunnable installCallback = new ExitPromptRunnable(this);
        boolean isOnline = GameSocketClient.getInstance().keepAlive;
        // When the client is online and GameUtils shows an install prompt, that prompt carries
        // ExitPromptRunnable and the exit question waits for it; otherwise the question appears at
        // once.
        if (isOnline && GameUtils.showInstallPrompt(this, installCallback))
        {
            return;
        }
        runDelayedRefresh(this);
    }

    /**
     * The exit question itself; also run when the install prompt is declined.
     */
    static void runDelayedRefresh(BaseActivity activity)
    {
        activity.getResources();
        activity.confirmDialog = new InputDialog(activity, R.layout.dlg_confirm,
            DialogHelper.ButtonType.Confirm,
            "Cảm ơn bạn đã tham gia GameHall.\nBạn có muốn thoát không?");
        activity.confirmDialog.show();
        // Stored in confirmDialog so that onStop and onDestroy dismiss it along with the others.
        activity.confirmDialog.callback = new AppExitConfirmListener(activity);
    }

    /**
     * Confirmed exit: request 4 is sent behind the wait dialog; its answer reaches onRequestFailed.
     */
    final void handleConfirm()
    {
        postRunnable(new CheckRequestRunnable(this));
    }

    /**
     * The exit request was answered or could not be sent: the session ends and the app's screens
     * close.
     */
    static void onRequestFailed(BaseActivity activity)
    {
        GameSocketClient.getInstance().closeSession();
        // finishAffinity closes this activity and the activities below it in the task that share
        // its affinity.
        activity.finishAffinity();
    }

    private void dismissDialogs()
    {
        // Only dialogs that exist and are showing are dismissed; this runs from onStop and
        // onDestroy so no dialog window outlives the activity.
        if (menuDialog != null && menuDialog.isShowing())
        {
            menuDialog.dismiss();
        }
        if (infoDialog != null && infoDialog.isShowing())
        {
            infoDialog.dismiss();
        }
        if (confirmDialog != null && confirmDialog.isShowing())
        {
            confirmDialog.dismiss();
        }
        if (extraDialog != null && extraDialog.isShowing())
        {
            extraDialog.dismiss();
        }
    }

    public final void setupHeader(String headingText, boolean showMenu)
    {
        // A ViewStub can be inflated only once, so call this once, after a content view that holds
        // vsHeader, panelIconLeft and panelIconRight.
        View headerView = ((ViewStub) findViewById(R.id.vsHeader)).inflate();
        headingView = (TextView) headerView.findViewById(R.id.txtHeading);
        headingView.setText(headingText);
        backButton = (Button) headerView.findViewById(R.id.btnBack);
        menuToggle = (ToggleButton) headerView.findViewById(R.id.btnMenu);
        LinearLayout iconLeftPanel = (LinearLayout) this.findViewById(R.id.panelIconLeft);
        LinearLayout iconRightPanel = (LinearLayout) this.findViewById(R.id.panelIconRight);
        // Without the menu, the toggle and right icon panel are hidden but still get click
        // listeners below.
        if (!showMenu)
        {
            menuToggle.setVisibility(View.INVISIBLE);
            iconRightPanel.setVisibility(View.INVISIBLE);
        }
        backButton.setOnClickListener(this);
        menuToggle.setOnClickListener(this);
        iconLeftPanel.setOnClickListener(this);
        iconRightPanel.setOnClickListener(this);
        // The quick menu list and its item handler are set up only when the toggle is visible;
        // when showMenu is false, lv is never touched.
        if (menuToggle.getVisibility() == View.VISIBLE)
        {
            ListView listView = (ListView) findViewById(R.id.lv);
            listView.setBackgroundResource(R.drawable.listview_border);
            // Item labels and icons come from two resource arrays that are passed together to
            // IconListAdapter.
            String[] menuItems = getResources().getStringArray(R.array.quick_option_menu);
            TypedArray menuImages =
                    getResources().obtainTypedArray(R.array.quick_option_menu_imgs);
            listView.setAdapter(new IconListAdapter(this, menuItems, menuImages));
            listView.setOnItemClickListener(new MenuItemClickListener(BaseActivity.this));
        }
    }

    @Override
    protected void onStop()
    {
        dismissDialogs();
        super.onStop();
    }

    @Override
    public void onBackPressed()
    {
        dismissProgress();
    }

    @Override
    protected void onDestroy()
    {
        dismissDialogs();
        super.onDestroy();
    }

    /**
     * The body is empty and super is not called, so no view or fragment state is saved for
     * recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.panelIconLeft:
            case R.id.btnBack:
                onBackPressed();
                return;
            // The right panel is not the toggle itself, so it flips the toggle's checked state by
            // hand and then animates the drawer as a toggle press would.
            case R.id.panelIconRight:
            {
                this.menuToggle.setChecked(!this.menuToggle.isChecked());
                toggleSlidingDrawer(this.menuToggle);
                return;
            }
            // A tap on the toggle has already changed its checked state, so it only falls through
            // to the drawer toggle after the switch.
            case R.id.btnMenu:
            {
                break;
            }
            default:
            {
                return;
            }
        }
        toggleSlidingDrawer(view);
    }

    private void toggleSlidingDrawer(View view)
    {
        // The drawer is looked up on every call and kept in slidingDrawer; view must be a
        // ToggleButton because of the cast below.
        this.slidingDrawer = (SlidingDrawer) findViewById(R.id.SlidingDrawer);
        this.slidingDrawer.animateToggle();
        // Checked shows spin_up and unchecked shows spin_down, so the arrow follows the state the
        // toggle just took.
        if (((ToggleButton) view).isChecked())
        {
            view.setBackgroundResource(R.drawable.spin_up);
            return;
        }
        view.setBackgroundResource(R.drawable.spin_down);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        AppEventsLogger.activateApp((Activity) this, AppConstants.fbAppId);
        // Set on every resume so the shared socket client reports to the activity now in front;
        // subclasses change the handler by overriding createTracker.
        GameSocketClient.getInstance().setCallback(createTracker());
        if (!this.initialized)
        {
            onFirstResume();
            this.initialized = true;
        }
    }

    @Override
    public void showNotice(String message)
    {
        Toaster.showToast(this, message);
    }

    public void showMessageId(int messageId)
    {
        Toaster.showMessageByCode(this, messageId);
    }

    /**
     * Overridable factory for the socket callback that onResume installs.
     */
    protected ServerMessageHandler createTracker()
    {
        return new ServerMessageHandler(this);
    }

    protected String getUserToken()
    {
        // Returns the guide URL that GuideActivity builds from the socket client's first code.
        return GuideActivity.getGuideUrl(GameSocketClient.getInstance().getFirstCode());
    }

    /**
     * True when any of the four tracked dialogs exists and is showing, using the same
     * null-then-isShowing check as dismissDialogs.
     */
    protected boolean isDialogShowing()
    {
        if (this.confirmDialog != null && this.confirmDialog.isShowing())
        {
            return true;
        }
        if (this.infoDialog != null && this.infoDialog.isShowing())
        {
            return true;
        }
        if (this.menuDialog != null && this.menuDialog.isShowing())
        {
            return true;
        }
        return this.extraDialog != null && this.extraDialog.isShowing();
    }

    /**
     * Hook that runs once, from the first onResume of this instance, after the socket callback has
     * been set.
     */
    protected void onFirstResume()
    {
    }
}

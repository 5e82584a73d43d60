/*
 * Two-step SMS registration dialog: in step 2 the user enters a phone number, and in step 3 a
 * confirmation code, with SubmitClickListener posting each request. Replies come in through
 * sendCommand or sendCommandWithArg, which hide the activity's loading indicator and route by
 * step. In step 2 a result of 1 moves to step 3, and in step 3 a result of 4 updates the client
 * and closes the dialog. Each other reply opens an information dialog kept in currentDialog, so
 * load can close it together with this dialog.
 */
package com.telrorix.testdex;

import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

public final class SmsAuthDialog extends BaseDialog implements Loadable {

    EditText phoneInput;
    /**
     * Starts at 2 and is reset to 2 by show; onStepResult sets it to 3. Any value other than 2 is
     * treated as the code step here and in SubmitClickListener.
     */
    byte step = (byte)2;
    private TextView descriptionView;
    private TextView step1Label;
    private TextView step2Label;
    private Button submitButton;
    private LinearLayout tabStep1Layout;
    private LinearLayout tabStep2Layout;
    private ImageView closeButton;
    /**
     * Only the latest information dialog is kept, so load closes that one alone.
     */
    DialogHelper currentDialog = null;
    String phoneNumber;

    public SmsAuthDialog(FragmentActivity parent) {
        super(parent, R.layout.authenticatesmsdialog);
    }

    public final void setupWindow()
    {
        super.setupWindow();
        setCanceledOnTouchOutside(false);
        // 90% of screen width by 75% of height, so a 720x1280 screen gives a 648x960 window.
        int i = (int)((double)GameUtils.getScreenSize(context)[0] * 0.90000000000000002D);
        int j = (int)((double)GameUtils.getScreenSize(context)[1] * 0.75D);
        getWindow().setLayout(i, j);
    }

    protected final void initViews()
    {
        descriptionView = (TextView)findViewById(R.id.lblDescription);
        step1Label = (TextView)findViewById(R.id.tvtab_step1);
        step2Label = (TextView)findViewById(R.id.tvtab_step2);
        submitButton = (Button)findViewById(R.id.btnSubmit);
        phoneInput = (EditText)findViewById(R.id.number);
        tabStep1Layout = (LinearLayout)findViewById(R.id.tab_step1);
        tabStep2Layout = (LinearLayout)findViewById(R.id.tab_step2);
        step1Label.setText(Html.fromHtml("<b>B\u01b0\u1edbc 1</b><br/>Nh\u1eadp s\u1ed1 \u0111i\u1ec7n tho\u1ea1i"));
        step2Label.setText(Html.fromHtml("<b>B\u01b0\u1edbc 2</b><br/>Nh\u1eadp m\u00e3 x\u00e1c nh\u1eadn"));
        closeButton = (ImageView)findViewById(R.id.img_close_news_dialog);
        closeButton.setOnClickListener(new CloseClickListener(this));
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * Step-2 replies: 1 means a code was sent to phoneNumber and the dialog switches to code
     * entry. 3 and every other value each show a different information dialog and stay on step 2.
     */
    private void onStepResult(byte result)
    {
    	DialogHelper dialog;
        if (result == 1)
        {
            step = 3;
            submitButton.setText("Ho\u00e0n T\u1ea5t");
            descriptionView.setText(String.format("H\u1ec7 th\u1ed1ng \u0111\u00e3 g\u1eedi m\u00e3 x\u00e1c nh\u1eadn t\u1edbi s\u1ed1: %s. H\u00e3y nh\u1eadp m\u00e3 x\u00e1c nh\u1eadn b\u1ea1n nh\u1eadn \u0111\u01b0\u1ee3c:", phoneNumber));
            phoneInput.setText("");
            // Swaps the tab backgrounds to mark the move to the code step.
            tabStep2Layout.setBackgroundResource(R.drawable.header_center);
            tabStep1Layout.setBackgroundResource(R.drawable.header_center_pressed);
        } else
        if (result == 3)
        {
        	dialog = new InputDialog(context, R.layout.dlg_confirm, DialogHelper.ButtonType.Information, "S\u1ed1 \u0111i\u1ec7n tho\u1ea1i kh\u00f4ng h\u1ee3p l\u1ec7!");
        	dialog.show();
            currentDialog = dialog;
        } else
        {
            dialog = new InputDialog(context, R.layout.dlg_confirm, DialogHelper.ButtonType.Information, "S\u1ed1 \u0111i\u1ec7n tho\u1ea1i \u0111\u00e3 \u0111\u01b0\u1ee3c s\u1eed d\u1ee5ng \u0111\u1ec3 \u0111\u0103ng k\u00fd r\u1ed3i.");
            dialog.show();
            currentDialog = dialog;
        }
    }

    /**
     * bonusCash is 0 whenever the reply arrived through sendCommand.
     */
    private void onRegisterResult(int result, int bonusCash)
    {
    	DialogHelper dialog;
        if (result == 4) // success on register phone number for bonus cash
        {
            // Role is set to 0 and status to the bonus amount before the result dialog opens.
            GameSocketClient.getInstance().setRole((byte)0);
            GameSocketClient.getInstance().setStatus(bonusCash);
            dialog = new InputDialog(
            		context, 
            		R.layout.dlg_confirm, 
            		DialogHelper.ButtonType.Information, 
            		String.format("\u0110\u0103ng k\u00fd s\u1ed1 \u0111i\u1ec7n tho\u1ea1i th\u00e0nh c\u00f4ng. B\u1ea1n nh\u1eadn \u0111\u01b0\u1ee3c %s xu.", new Object[] {
            				Integer.toString(bonusCash)
            }));
            dialog.show();
            currentDialog = dialog;
            dismiss();
        } else
        {
            dialog = new InputDialog(context, R.layout.dlg_confirm, DialogHelper.ButtonType.Information, "M\u00e3 s\u1ed1 kh\u00f4ng h\u1ee3p l\u1ec7.");
            dialog.show();
            currentDialog = dialog;
            // Submit is re-enabled so another code can be tried.
            submitButton.setEnabled(true);
        }
    }

    /**
     * Each show restarts at step 2 with empty input and an empty phoneNumber, so reopening after a
     * partial run begins again.
     */
    public final void show()
    {
        super.show();
        step = 2;
        descriptionView.setText("Nh\u1eadp s\u1ed1 \u0111i\u1ec7n tho\u1ea1i c\u1ee7a b\u1ea1n v\u00e0o \u0111\u00e2y. Sau \u0111\u00f3 b\u1ea5m ti\u1ebfp t\u1ee5c \u0111\u1ec3 th\u1ef1c hi\u1ec7n B\u01b0\u1edbc 2.");
        phoneInput.setText("");
        phoneNumber = "";
        tabStep1Layout.setBackgroundResource(R.drawable.header_center);
        tabStep2Layout.setBackgroundResource(R.drawable.tab_selector);
    }

    /**
     * context must be a FacebookBaseActivity or the cast fails. A step-3 reply arriving here
     * registers with a bonus of 0.
     */
    public final void sendCommand(byte param)
    {
        ((FacebookBaseActivity)context).hideLoading();
        if (step == 2)
            onStepResult(param);
        else
            onRegisterResult(param, 0);
    }

    /**
     * Same routing as sendCommand, except that bonus reaches the code step; in step 2 it is
     * ignored.
     */
    public final void sendCommandWithArg(byte param, int bonus)
    {
        ((FacebookBaseActivity)context).hideLoading();
        if (step == 2)
            onStepResult(param);
        else
            onRegisterResult(param, bonus);
    }

    /**
     * Closes an open information dialog first, then this dialog.
     */
    public final void load()
    {
        if (currentDialog != null && currentDialog.isShowing())
            currentDialog.dismiss();
        dismiss();
    }
}

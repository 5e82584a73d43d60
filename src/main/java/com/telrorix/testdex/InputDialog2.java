/*
 * Dialog that asks the user for one string. initViews sets the title text and applies the
 * constructor's input type to the edit field. onConfirm copies the field's text into inputValue,
 * which getInputValue returns. Nothing in this class sets inputValue otherwise, so it stays null
 * until a confirm has happened.
 */
package com.telrorix.testdex;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

/**
 * InputDialog2 — dialog thu thập một giá trị chuỗi từ người dùng.
 */
public class InputDialog2 extends DialogHelper {

    protected TextView titleView;
    protected EditText inputField;
    protected String inputValue;
    private String title;
    private int inputType;

    public InputDialog2(Activity host, int layoutId, DialogHelper.ButtonType dialogType, int inputType, String title) {
        super(host, layoutId, dialogType);
        this.inputType = inputType;
        this.title = title;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView = (TextView) findViewById(R.id.dlg_input_title);
        titleView.setText(title);
        inputField = (EditText) findViewById(R.id.dlg_input_value);
        // inputType is an EditText input type value, such as a text or number class, passed
        // through unchanged from the constructor.
        inputField.setInputType(inputType);
    }

    public final String getInputValue() {
        return inputValue;
    }

    @Override
    protected final void onConfirm() {
        // The text is read only at confirm time, so edits made after this are not seen until the
        // next confirm.
        inputValue = inputField.getText().toString();
    }
}

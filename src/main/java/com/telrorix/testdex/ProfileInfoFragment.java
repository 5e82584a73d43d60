package com.telrorix.testdex;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Profile screen that shows the user's details and lets them be edited and saved. onCreateView
 * binds the views and sends each edit row's clicks to onClick, which either focuses a text field
 * with the soft keyboard or opens the gender or date dialog. The save button packs the text
 * fields, the sex code and a birthday into one request with command 95, sent through the shared
 * socket client. When the host's dismissDialogs returns false, the edit rows and the save button
 * are hidden.
 */
public class ProfileInfoFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener {
    TextView birthdayText;
    TextView classText;
    EditText emailEdit;
    EditText fullNameEdit;
    /**
     * A picked date takes precedence over originalBirthday on save. The date picker starts only
     * from originalBirthday.
     */
    Date originalBirthday;
    Date pickedBirthday;
    private View rootView;
    /**
     * Sex code written as one byte on save. It starts at 2 and is handed to the gender dialog as
     * the current value.
     */
    byte sex = 2;
    TextView sexText;
    private TableLayout profileTable;
    private DatePickerDialog.OnDateSetListener dateSetListener = new DateSetListener(this);
    EditText addressEdit;
    TextView moneyText;
    TextView usernameText;
    ImageView userPhoto;

    /**
     * Returns the host activity's dismissDialogs result, the same test onCreateView uses to hide
     * the edit controls. The host must be an ActivityHost.
     */
    static boolean canEdit(ProfileInfoFragment fragment) {
        return ((ActivityHost) fragment.getActivity()).dismissDialogs();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        this.rootView = inflater.inflate(R.layout.profile_info, parent, false);
        View root = this.rootView;
        this.usernameText = (TextView) root.findViewById(R.id.tv_username);
        this.moneyText = (TextView) root.findViewById(R.id.tv_usermoney);
        this.classText = (TextView) root.findViewById(R.id.tv_class);
        this.userPhoto = (ImageView) root.findViewById(R.id.img_userphoto);
        this.userPhoto.setOnClickListener(new ProfilePhotoClickListener(this));
        this.fullNameEdit = (EditText) root.findViewById(R.id.tv_userfullname);
        this.emailEdit = (EditText) root.findViewById(R.id.tv_email);
        this.birthdayText = (TextView) root.findViewById(R.id.tv_userbirthday);
        this.addressEdit = (EditText) root.findViewById(R.id.tv_useraddress);
        this.sexText = (TextView) root.findViewById(R.id.tv_usersex);
        LinearLayout emailLayout = (LinearLayout) root.findViewById(R.id.profile_edit_email);
        LinearLayout fullNameLayout = (LinearLayout) root.findViewById(R.id.profile_editFullName);
        LinearLayout addressLayout = (LinearLayout) root.findViewById(R.id.profile_edit_address);
        LinearLayout birthdayLayout = (LinearLayout) root.findViewById(R.id.profile_edit_birthday);
        LinearLayout sexLayout = (LinearLayout) root.findViewById(R.id.profile_edit_sex);
        this.profileTable = (TableLayout) root.findViewById(R.id.tableLayout_profile);
        emailLayout.setOnClickListener(this);
        fullNameLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        this.fullNameEdit.setOnFocusChangeListener(this);
        this.emailEdit.setOnFocusChangeListener(this);
        this.addressEdit.setOnFocusChangeListener(this);
        Button saveButton = (Button) root.findViewById(R.id.btn_save);
        saveButton.setOnClickListener(this);
        // Clearing the three fields and focusing the table leaves no text field focused when the
        // screen opens.
        this.fullNameEdit.clearFocus();
        this.emailEdit.clearFocus();
        this.addressEdit.clearFocus();
        this.profileTable.requestFocus();
        // INVISIBLE keeps the space taken by the edit rows, while GONE removes the save button
        // from the layout.
        if (!((ActivityHost) getActivity()).dismissDialogs()) {
            emailLayout.setVisibility(View.INVISIBLE);
            fullNameLayout.setVisibility(View.INVISIBLE);
            addressLayout.setVisibility(View.INVISIBLE);
            birthdayLayout.setVisibility(View.INVISIBLE);
            sexLayout.setVisibility(View.INVISIBLE);
            saveButton.setVisibility(View.GONE);
        }
        return this.rootView;
    }

    private void focusEditText(EditText e) {
        // Makes the field focusable and clickable, focuses it, then asks the input method service
        // for the soft keyboard with flag 1, SHOW_IMPLICIT.
        e.setFocusable(true);
        e.setClickable(true);
        e.requestFocus();
        ((InputMethodManager) getActivity().getSystemService("input_method")).showSoftInput(e, 1);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Clickable and enabled follow focus, so a text field is enabled only while it has focus.
        v.setClickable(hasFocus);
        v.setEnabled(hasFocus);
    }

    @Override
    public void onClick(View view) {
        long birthday = -1;
        switch (view.getId()) {
            case R.id.btn_save:
                // Clearing focus first runs onFocusChange for whichever field was focused before
                // the texts are read.
                this.fullNameEdit.clearFocus();
                this.emailEdit.clearFocus();
                this.addressEdit.clearFocus();
                this.profileTable.requestFocus();
                String fullName = this.fullNameEdit.getText().toString();
                String email = this.emailEdit.getText().toString();
                // The birthday is the picked date if there is one, else the original date, else
                // -1. The Calendar round trip yields the same milliseconds as the Date.
                if (this.pickedBirthday != null) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(this.pickedBirthday);
                    birthday = cal.getTime().getTime();
                } else if (this.originalBirthday != null) {
                    Calendar gcal = Calendar.getInstance();
                    gcal.setTime(this.originalBirthday);
                    birthday = gcal.getTime().getTime();
                }
                String address = this.addressEdit.getText().toString();
                byte selectedSex = this.sex;
                String currentUserStatus = "mood";
                PacketReader reader = new PacketReader();
                // This is the wire layout of the request: name, sex byte, email, birthday,
                // address, then the literal status mood. Reordering these writes changes what the
                // receiver reads.
                reader.writeString(fullName);
                reader.writeByte(selectedSex);
                reader.writeString(email);
                reader.writeLong(birthday);
                reader.writeString(address);
                reader.writeString(currentUserStatus);
                Packet2 request = PacketFactory.create(reader, 95);
                GameSocketClient.getInstance().sendRequest(request);
                return;
            case R.id.profile_editFullName:
                focusEditText(this.fullNameEdit);
                return;
            case R.id.profile_edit_email:
                focusEditText(this.emailEdit);
                return;
            case R.id.profile_edit_sex:
                // The dialog receives the current sex code, and a choice comes back through
                // GenderSelectListener.
                GenderSelectionDialog dialog = new GenderSelectionDialog(getActivity(), this.sex);
                dialog.show();
                dialog.listener = new GenderSelectListener(this);
                return;
            case R.id.profile_edit_birthday:
                Calendar calendar = Calendar.getInstance();
                // The picker starts from the original birthday, or from today when there is none;
                // an earlier pick is not reused.
                if (this.originalBirthday != null) {
                    calendar.setTime(this.originalBirthday);
                }
                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH is
                // zero-based, as DatePickerDialog expects, so 15 March passes month 2.
                int year = calendar.get(1);
                int month = calendar.get(2);
                int day = calendar.get(5);
                new DatePickerDialog(getActivity(), this.dateSetListener, year, month, day).show();
                return;
            case R.id.profile_edit_address:
                focusEditText(this.addressEdit);
                return;
            default:
                return;
        }
    }
}

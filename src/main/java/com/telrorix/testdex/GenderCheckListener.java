/*
 * Maps the checked radio button of the owning gender dialog to a code, passes it to that dialog's
 * listener and closes the dialog. One pick therefore ends the dialog.
 */
package com.telrorix.testdex;

import android.widget.RadioGroup;

import com.brinelor.gamefun.choibaionline.R;

final class GenderCheckListener implements RadioGroup.OnCheckedChangeListener {
    final GenderSelectionDialog owner;

    GenderCheckListener(GenderSelectionDialog genderSelectionDialog) {
        this.owner = genderSelectionDialog;
    }

    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        int gender;
        switch(checkedId) {
        case R.id.rb_male:
        {
            gender = 0;
            break;
        }
        case R.id.rb_female:
        {
            gender = 1;
            break;
        }
        // Any id other than the two buttons gives 2, including -1, which RadioGroup reports when
        // the check is cleared.
        default:
        {
            gender = 2;
            break;
        }
      }
        this.owner.listener.onGenderSelected(gender);
        this.owner.dismiss();
    }
}

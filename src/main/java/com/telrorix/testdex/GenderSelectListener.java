/*
 * Stores the gender picked in the dialog on the profile fragment as a byte and sets its label: 0
 * and 1 each get their own text, and any other value gets the fallback text.
 */
package com.telrorix.testdex;

public final class GenderSelectListener
        implements GenderSelectionDialog.GenderSelectedListener {
    final ProfileInfoFragment owner;

    GenderSelectListener(ProfileInfoFragment activity) {
        owner = activity;
    }

    @Override
    public final void onGenderSelected(int gender) {
        owner.sex = (byte)gender;
        if (gender == 0) {
            owner.sexText.setText("Nam");
        } else if (gender == 1) {
            owner.sexText.setText("Nữ");
        } else {
            owner.sexText.setText("Không nêu");
        }
    }
}

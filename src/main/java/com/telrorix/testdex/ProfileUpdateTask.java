/*
 * Writes one player's profile data into the info tab's fragment; ActivityHost.onRoomJoined queues
 * it on the UI thread. It keeps the received values in final fields. When run, it sets the
 * fragment's text views, avatar, gender and birthday. The player name is taken again from the
 * activity's intent rather than from the received values.
 */
package com.telrorix.testdex;

import android.os.Bundle;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import java.text.SimpleDateFormat;
import java.util.Date;

// Fills in the profile info tab (name, money, avatar, gender, birthday, etc).
final class ProfileUpdateTask
implements Runnable {
    final ActivityHost activity;

    private final ProfileInfoFragment profileFragment;
    private final int cash;
    private final byte raceCode;
    private final String title;
    private final byte genderCode;
    private final String subtitle;
    private final long createdTime;
    private final String extraInfo;
    private final String footer;

    ProfileUpdateTask(ActivityHost activityHost, ProfileInfoFragment profileInfoFragment, int cash, byte raceCode, String title, byte genderCode, String subtitle, long createdTime, String extraInfo, String footer) {
        this.activity = activityHost;
        this.profileFragment = profileInfoFragment;
        this.cash = cash;
        this.raceCode = raceCode;
        this.title = title;
        this.genderCode = genderCode;
        this.subtitle = subtitle;
        this.createdTime = createdTime;
        this.extraInfo = extraInfo;
        this.footer = footer;
    }

    @Override
    public final void run() {
        ProfileInfoFragment profile = this.profileFragment;
        Bundle extras = ProfileUpdateTask.this.activity.getIntent().getExtras();
        // Resolved as in ActivityHost: the PlayerName extra, or the signed-in user when there are
        // no extras.
        String playerName = extras == null ? GameSocketClient.getInstance().getCurrentSessionInfo().getUsername() : extras.getString("PlayerName");
        int cash = this.cash;
        byte raceCode = this.raceCode;
        String title = this.title;
        byte genderCode = this.genderCode;
        String subtitle = this.subtitle;
        long createdTime = this.createdTime;
        String extraInfo = this.extraInfo;
        profile.usernameText.setText(playerName);
        // The cash value sets both the rank text and the money text. String.format groups its
        // digits, so 1234567 becomes "1,234,567" under a locale that groups with commas.
        profile.classText.setText(NumberFormatter.rankFor(cash));
        profile.moneyText.setText(String.format("%,d", cash));
        // raceCode indexes the ClassCatalog items, and that entry's name is loaded as an asset
        // drawable for the photo.
        profile.userPhoto.setImageDrawable(GameUtils.loadAssetDrawable(profile.getActivity(), ClassCatalog.getInstance().items.get(raceCode).name));
        profile.fullNameEdit.setText((CharSequence)title);
        profile.emailEdit.setText((CharSequence)subtitle);
        profile.addressEdit.setText((CharSequence)extraInfo);
        profile.sex = genderCode;
        // Gender code 0 shows male, 1 shows female, and any other value shows unknown. The raw
        // code is also kept on the fragment.
        profile.sexText.setText(profile.sex == 0 ? R.string.profile_gender_male : (profile.sex == 1 ? R.string.profile_gender_female : R.string.profile_gender_unknown));
        // A createdTime of 0 means no birthday and shows placeholder text. Any other value is
        // treated as epoch milliseconds.
        if (createdTime == 0) {
            profile.birthdayText.setText((CharSequence)"Chưa nhập");
        } else {
            profile.originalBirthday = new Date(createdTime);
            TextView textView = profile.birthdayText;
            Date birthday = profile.originalBirthday;
            // Shown as two-digit day, two-digit month and four-digit year, separated by dashes;
            // the Date is also kept on the fragment as originalBirthday.
            textView.setText((CharSequence)new SimpleDateFormat("dd-MM-yyyy").format(birthday));
        }
    }
}

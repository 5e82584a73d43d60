/*
 * Checks the comma-separated numbers typed on the bet screen and, if they pass, opens
 * BetMoneyDialog for them. Each entry must be exactly three digits after trimming. The count must
 * then be between 1 and 10, and the balance must cover 500 per number. A failure shows its message
 * through ConfirmDialogRunnable on the UI thread and stops; success sets SelectionListener2 as the
 * dialog's listener.
 */
package com.telrorix.testdex;

import android.view.View;

final class SubmitBetClickListener
        implements View.OnClickListener {
    final BetNumbersActivity activity;

    SubmitBetClickListener(BetNumbersActivity betActivity) {
        activity = betActivity;
    }

    @Override
    public final void onClick(View v) {
        boolean isValid = true;
        String numbers = activity.numbersInput.getText().toString();
        // split drops trailing empty strings, so input made only of commas gives an empty array,
        // while empty input gives one empty entry that fails the digit check.
        String[] nums = numbers.split(",");
        int i = 0;
        while (i < nums.length) {
            nums[i] = nums[i].trim();
            if (nums[i].matches("\\d\\d\\d")) {
                i++;
            } else {
                isValid = false;
                break;
            }
        }
        if (isValid) {
            // Only a fully valid list replaces the activity's selection; otherwise the previous
            // selection stays.
            activity.selectedNumbers = nums;
        }
        if (isValid) {
            activity.errorMessage = null;
            isValid = true;
            if (activity.selectedNumbers.length == 0) {
                activity.errorMessage = "Bạn chưa chọn số nào hoặc chọn sai."
                        + "Mời bạn chọn lại!";
                isValid = false;
            } else if (activity.selectedNumbers.length > 10) {
                activity.errorMessage = String.format(
                        "Bạn chỉ đư" + "ợc chọn tối đa %d con cho 1 lư" + "ợt đặt!", new Object[]{10});
                isValid = false;
            } else {
                int currentMoney =
                        GameSocketClient.getInstance().getCurrentSessionInfo().getBalance();
                if (currentMoney < 500) {
                    activity.errorMessage = String.format(
                            "Bạn phải có tối thiểu %d$ để đặt cư" + "ợc!", new Object[]{500});
                    isValid = false;
                } else {
                    // Each number costs 500, so a balance of 1200 allows 2 numbers and a selection
                    // of 3 is refused.
                    int maxCanAffordCount = currentMoney / 500;
                    if (maxCanAffordCount < activity.selectedNumbers.length) {
                        activity.errorMessage = String.format(
                                "Bạn chỉ có thể đặt tối đa %d con v" + "ới số tiền hiện có.\n Mời bạn đặt lại!",
                                new Object[]{Integer.valueOf(maxCanAffordCount)});
                        isValid = false;
                    }
                }
            }
            if (!isValid) {
                activity.runOnUiThread(new ConfirmDialogRunnable(activity, activity.errorMessage));
                return;
            }
            BetNumbersActivity activity = this.activity;
            // The dialog gets the number count and the money limit read from the intent.
            activity.confirmDialog2 = new BetMoneyDialog(this.activity, activity.selectedNumbers.length, activity.maxBetMoney);
            this.activity.confirmDialog2.listener = new SelectionListener2(activity);
            this.activity.confirmDialog2.show();
            return;
        }
        activity.runOnUiThread(new ConfirmDialogRunnable(activity,
                "Nhập dữ liệu kh" + "ông đúng, mời bạn đặt lại!"));
    }
}

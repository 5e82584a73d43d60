/*
 * Runnable that hides the loading indicator and posts a Vietnamese toast warning that, after more
 * than the given number of wrong passwords in a row, the account is locked for an hour.
 */
package com.telrorix.testdex;

final class WrongPasswordRunnable implements Runnable {

    WrongPasswordRunnable(BaseGameActivity activity, int i) {
        owner = activity;
        wrongTimes = i;
    }

    public final void run() {

        owner.dismissLoading();
        String s = "Bạn đã nhập sai nhiều hơn %s lần liên tiếp, tài khoản của bạn sẽ bị khóa trong vòng 1 tiếng.";
        owner.getResources();
        String s2 = String.format(s, new Object[]{Integer.valueOf(wrongTimes)});
        owner.runOnUiThread(new ToastRunnable(owner, s2));
    }

    final BaseGameActivity owner;
    private final int wrongTimes;
}

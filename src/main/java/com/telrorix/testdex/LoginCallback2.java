/*
 * Dialog result listener that ignores the chosen index and resumes DangnhapActivity.continueToggle
 * with the retry flag and code captured at construction.
 */
package com.telrorix.testdex;

import talmelin.gamehd.DangnhapActivity;

public final class LoginCallback2 implements DialogHelper.ResultListener {
    final DangnhapActivity activity;
    private final boolean retry;
    private final byte code;

    public LoginCallback2(final DangnhapActivity activity, final boolean retry, final byte code) {
        this.activity = activity;
        this.retry = retry;
        this.code = code;
    }

    @Override
    public final void onSelected(final int n) {
        DangnhapActivity.continueToggle(this.activity, this.retry, this.code);
    }
}

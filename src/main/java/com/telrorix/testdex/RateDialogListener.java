/*
 * Handles the result of the rate dialog, which is dismissed first for every result. On confirm it
 * stores the current time under the target id in the ArcherPrefsFile preferences and opens the
 * store page. The page is the given store URL when it is non-empty, otherwise a market link built
 * from the package name. The information result runs the follow-up action, if one was given. Any
 * other result only dismisses the dialog.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;

final class RateDialogListener implements DialogHelper.ResultListener {
    private final Context appContext;
    private final String packageName;
    private final Runnable onOkAction;
    private final InputDialog rateDialog;
    private final String storeUrl;
    private final String targetId;

    RateDialogListener(final InputDialog rateDialog, final String packageName, final FragmentActivity appContext,
            final String targetId, final String storeUrl, final ExitPromptRunnable onOkAction) {
        this.rateDialog = rateDialog;
        this.packageName = packageName;
        this.appContext = appContext;
        this.targetId = targetId;
        this.storeUrl = storeUrl;
        this.onOkAction = onOkAction;
    }

    @Override
    public final void onSelected(final int n) {
        this.rateDialog.dismiss();
        if (n == DialogHelper.TYPE_CONFIRM) {
            final int gameIndex = AppConstants.findGameIndex(this.packageName);
            final Context appContext = this.appContext;
            final String targetId = this.targetId;
            final SharedPreferences.Editor edit = appContext
                    .getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE).edit();
            // commit writes synchronously, so the timestamp is stored before the store page is
            // opened.
            edit.putLong(targetId, System.currentTimeMillis());
            edit.commit();
            if (InputValidator.isEmpty(this.storeUrl)) {
                // A package name that already contains the market prefix is used as it is;
                // otherwise it is formatted into the market details link as the id.
                GameUtils.openUriForResult(this.appContext, this.packageName.contains("market://details?id")
                        ? this.packageName
                        : String.format("market://details?id=%s", this.packageName), gameIndex);
                return;
            }
            GameUtils.openUriForResult(this.appContext, this.storeUrl, gameIndex);
        } else if (n == DialogHelper.TYPE_INFORMATION && this.onOkAction != null) {
            this.onOkAction.run();
        }
    }
}

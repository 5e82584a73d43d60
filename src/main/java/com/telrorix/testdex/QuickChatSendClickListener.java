/*
 * Send button of the quick chat popup. Non-empty text from the input is handed to the popup's text
 * listener before the popup closes; empty text leaves the popup open and sends nothing.
 */
package com.telrorix.testdex;

import android.view.View;

final class QuickChatSendClickListener implements View.OnClickListener {
    final ChatQuickPopup dialog;

    QuickChatSendClickListener(ChatQuickPopup owner) {
        this.dialog = owner;
    }

    @Override
    public final void onClick(View view) {
        String inputText = this.dialog.contentInput.getText().toString();
        boolean isValid = inputText != null & inputText.length() > 0;
        if (!isValid) {
            return;
        }
        // The listener receives the text before dismiss runs.
        this.dialog.textListener.onTextPicked(inputText);
        this.dialog.dismiss();
    }
}

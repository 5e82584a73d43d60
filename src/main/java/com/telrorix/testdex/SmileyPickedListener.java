package com.telrorix.testdex;

import archer.client.widget.SmileyWidget;

/**
 * Passes the picked expression index to the popup's emotionListener, then dismisses the popup, so
 * the listener runs before the dismissal.
 */
final class SmileyPickedListener implements SmileyWidget.OnExpressionListener {
    final ChatQuickPopup popup;

    SmileyPickedListener(ChatQuickPopup chatQuickPopup) {
        this.popup = chatQuickPopup;
    }

    @Override
    public final void onExpressionSelected(int emotionIndex) {
        this.popup.emotionListener.onSelected(emotionIndex);
        this.popup.dismiss();
    }
}

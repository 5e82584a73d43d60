/*
 * Forwards each onAction callback to the wrapped listener, asking it to hide its loading display.
 */
package com.telrorix.testdex;

final class ActionForwarder implements ActionCallback2 {
    private final BaseGameListener target;

    ActionForwarder(BaseGameListener listener) {
        this.target = listener;
    }

    @Override
    public final void onAction() {
        this.target.hideLoading();
    }
}

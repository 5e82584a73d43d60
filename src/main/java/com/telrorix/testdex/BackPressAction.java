/*
 * Action callback that, when fired, simply calls onBackPressed on the listener it was built with.
 */
package com.telrorix.testdex;

final class BackPressAction implements ActionCallback2 {
    private final BaseGameListener host;

    BackPressAction(BaseGameListener baseGameListener) {
        this.host = baseGameListener;
    }

    @Override
    public final void onAction() {
        this.host.onBackPressed();
    }
}

package com.telrorix.testdex;

/**
 * The exit button of the Xèng betting panel: forwards the press to the host's onBackPressed.
 */
final class XengExitAction implements ActionCallback2 {
    private final GameLayer layer;

    XengExitAction(GameLayer gameLayer) {
        this.layer = gameLayer;
    }

    @Override
    public final void onAction() {
        this.layer.host.onBackPressed();
    }
}

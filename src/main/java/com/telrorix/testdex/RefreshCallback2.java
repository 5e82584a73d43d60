/*
 * On action, updates the host's panel with its pendingItem, refreshes the host, then tells the
 * host's list it has finished.
 */
package com.telrorix.testdex;

final class RefreshCallback2 implements Callback
{
    final GameScreen host;
    
    RefreshCallback2(final GameScreen host) {
        super();
        this.host = host;
    }
    
    @Override
    public final void onAction() {
        this.host.panel.update(this.host.pendingItem);
        this.host.refresh();
        this.host.list.onFinish();
    }
}

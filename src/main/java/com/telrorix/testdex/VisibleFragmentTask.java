/*
 * Forwards a control byte to the home screen's free-gold fragment, cast to ValueWriter.
 */
package com.telrorix.testdex;

final class VisibleFragmentTask implements Runnable {
    final HomeActivity owner;
    private final byte code;
    VisibleFragmentTask(HomeActivity ownerActivity, byte controlFlags) {
        this.owner = ownerActivity;
        this.code=controlFlags;
    }
    @Override
    public final void run() {
        // The command is sent only when the fragment exists and is currently visible. Otherwise
        // the byte is dropped.
        if (owner.freeGoldFragment != null && owner.freeGoldFragment.isVisible()) {

            ((ValueWriter) owner.freeGoldFragment).sendCommand(code);
        }
    }
}

package com.telrorix.testdex;

/**
 * Shows the opponent's draw offer on the UI thread (server command 81, flag 0).
 */
final class RunOnUiTask implements Runnable {
    final CoUpActivity owner;

    RunOnUiTask(CoUpActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.dismissDialogs();
    }
}

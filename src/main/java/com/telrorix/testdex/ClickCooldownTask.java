/*
 * Timer task that clears a TouchButton's busy flag when it fires, so the button takes touches
 * again after the cooldown that TouchButton schedules.
 */
package com.telrorix.testdex;

import java.util.TimerTask;

final class ClickCooldownTask extends TimerTask {
    final TouchButton owner;

    ClickCooldownTask(TouchButton touchButton) {
        this.owner = touchButton;
    }

    @Override
    public final void run() {
        this.owner.busy = false;
    }
}

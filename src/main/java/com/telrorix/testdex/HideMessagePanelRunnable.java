package com.telrorix.testdex;

import java.util.TimerTask;

final class HideMessagePanelRunnable
        implements Runnable {
    final CardGameScreen owner;

    HideMessagePanelRunnable(CardGameScreen screen) {
        owner = screen;
    }

    @Override
    public final void run() {
        // The message panel is hidden again three seconds after it was shown.
        GameEngine.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                owner.messagePanel.setVisible(false);
            }
        }, 3000L);
    }
}

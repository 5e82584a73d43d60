package com.telrorix.testdex;

import java.util.TimerTask;

/**
 * Queued by CardGameScreen.showMessage: takes the message panel down again after a few seconds.
 */
final class HideMessageRunnable implements Runnable {
    final CardGameScreen screen;

    HideMessageRunnable(CardGameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        GameEngine.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                screen.messagePanel.setVisible(false);
            }
        }, 3000L);
    }
}

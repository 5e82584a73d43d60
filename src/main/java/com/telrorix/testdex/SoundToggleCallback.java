package com.telrorix.testdex;

final class SoundToggleCallback implements ActionCallback2 {
    final CoUpActivity owner;

    SoundToggleCallback(CoUpActivity activity) {
        owner = activity;
    }

    /**
     * This always turns sound on, never off. The owner is not consulted.
     */
    @Override
    public final void onAction() {
        GameDialogs.setSoundEnabled(true);
    }
}

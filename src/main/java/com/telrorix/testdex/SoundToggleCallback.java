package com.telrorix.testdex;

final class SoundToggleCallback implements ActionCallback2 {
    final CardTableActivity owner;

    SoundToggleCallback(CardTableActivity activity) {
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

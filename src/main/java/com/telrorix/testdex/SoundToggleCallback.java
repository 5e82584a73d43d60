package com.telrorix.testdex;

final class SoundToggleCallback implements ActionCallback2 {
    final CoUpActivity owner;

    SoundToggleCallback(CoUpActivity activity) {
        owner = activity;
    }

    /**
     * Stand up: always sends true, as StartGameCallback does. The owner is not consulted.
     */
    @Override
    public final void onAction() {
        PacketFactory2.sendFlag(true);
    }
}

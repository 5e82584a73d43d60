/*
 * Action callback for BoardGameActivity that sends flag true through PacketFactory2 at once, with
 * no balance check.
 */
package com.telrorix.testdex;

final class StartGameCallback implements ActionCallback2 {
    final BoardGameActivity owner;

    StartGameCallback(BoardGameActivity boardgameactivity)
    {
        owner = boardgameactivity;
    }

    @Override
    public final void onAction()
    {
        PacketFactory2.sendFlag(true);
    }
}

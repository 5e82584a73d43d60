package com.telrorix.testdex;

/**
 * Notifies the seat listener for each entry in the sequence whose state is null.
 */
final class ListenerNotifier implements Runnable
{
    final SeatList owner;

    ListenerNotifier(SeatList owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        for (ToggleSprite avatar : owner)
        {
            // Only seats not yet on a stage are attached; all others are skipped.
            boolean isNewNode = avatar.parent != null;
            if (!isNewNode)
            {
                owner.seatListener.addActor(avatar);
                if (owner.eventsEnabled)
                {
                    // With events enabled, each attached seat also takes touches.
                    owner.seatListener.addListener(avatar);
                }
            }
        }
    }
}

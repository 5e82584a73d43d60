package com.telrorix.testdex;

/**
 * Notifies the seat listener for each entry in the sequence whose state is null.
 */
final class ListenerNotifier implements Runnable
{
    final ActionSequence owner;

    ListenerNotifier(ActionSequence owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        for (ToggleSprite avatar : owner)
        {
            // Only entries with a null state are reported; all others are skipped.
            boolean isNewNode = avatar.state != null;
            if (!isNewNode)
            {
                owner.seatListener.onSeatAdded(avatar);
                if (owner.notifyOnAdd)
                {
                    // With notifyOnAdd set, every reported entry must implement
                    // SceneNode.Clickable or the cast throws.
                    owner.seatListener.onClickableAdded((SceneNode.Clickable) avatar);
                }
            }
        }
    }
}

/*
 * Friend menu that adds one friend action to the base View detail and Send mail entries, so the
 * list always has three items. forceAdd always adds AddFriend; otherwise canAdd chooses between
 * AddFriend and RemoveFriend.
 */
package com.telrorix.testdex;

import java.util.List;

public final class OptionDialog extends BaseFriendList
{
    private boolean canAddFriend;
    private boolean forceAddFriend;

    public OptionDialog(FriendListActivity host, boolean canAdd, boolean forceAdd)
    {
        super(host);
        canAddFriend = canAdd;
        forceAddFriend = forceAdd;
    }

    @Override
    protected final List<PlayerContextDialog.MenuAction> getActions()
    {
        List<PlayerContextDialog.MenuAction> options = super.getActions();
        // forceAddFriend overrides canAddFriend: with it set, AddFriend is offered even when
        // canAddFriend is false.
        if (forceAddFriend)
        {
            options.add(PlayerContextDialog.MenuAction.AddFriend);
        }
        else
        {
            options.add(canAddFriend
                ? PlayerContextDialog.MenuAction.AddFriend
                : PlayerContextDialog.MenuAction.RemoveFriend);
        }
        return options;
    }
}

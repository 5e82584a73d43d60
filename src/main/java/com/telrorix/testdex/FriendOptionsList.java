/*
 * Adds one action to the inherited player menu. It appends RemoveFriend when the constructor flag
 * marks the player as a friend, and AddFriend otherwise.
 */
package com.telrorix.testdex;

import java.util.List;

public final class FriendOptionsList extends BaseFriendList
{
	private boolean	isFriend;

	public FriendOptionsList(LeaderboardActivity2 ranking, boolean isFriend)
	{
		super(ranking);
		this.isFriend = isFriend;

	}

	@Override
	protected final List<PlayerContextDialog.MenuAction> getActions()
	{
		List<PlayerContextDialog.MenuAction> actions = super.getActions();
		actions.add(this.isFriend ? PlayerContextDialog.MenuAction.RemoveFriend
				: PlayerContextDialog.MenuAction.AddFriend);
		return actions;
	}

}

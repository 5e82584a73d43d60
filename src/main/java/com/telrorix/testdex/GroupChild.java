package com.telrorix.testdex;

/**
 * One child row of an achievement group: the room record it shows.
 */
public final class GroupChild
{
	public RoomConfig config;

	public GroupChild(RoomConfig paramRoomConfig)
	{
		this.config = paramRoomConfig;
	}
}

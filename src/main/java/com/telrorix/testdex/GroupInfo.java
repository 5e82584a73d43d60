package com.telrorix.testdex;

import java.util.List;

/**
 * A titled group whose item list stays null until assigned.
 */
public final class GroupInfo
{
	public List<GroupChild> items;
	public String title;

	public GroupInfo(String paramString)
	{
		this.title = paramString;
	}
}

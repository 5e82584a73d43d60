package com.telrorix.testdex;

/**
 * Adds a hasFlag boolean to MatchData; the constructor does not set kind2.
 */
public final class FlaggedItem extends MatchData
{
	public byte kind2;
	public boolean hasFlag;

	public FlaggedItem(String paramString, int paramInt, byte paramByte, boolean paramBoolean1, boolean paramBoolean2)
	{
		super(paramString, paramInt, paramByte, paramBoolean1);
		this.hasFlag = paramBoolean2;
	}
}

package com.telrorix.testdex;

/**
 * The emoticon bubble with a bigger image, used on 120 dpi screens.
 */
public final class LargePopupWindow extends SmallPopupWindow
{
	public LargePopupWindow(BaseGameActivity activity, int expression, int x, int y)
	{
		super(activity, expression, x, y, 60);
	}
}

/*
 * A player context menu offering View detail and Send mail. getActions builds a new list on each
 * call, so subclasses such as OptionDialog can append to it.
 */
package com.telrorix.testdex;

import java.util.ArrayList;
import java.util.List;

public class BaseFriendList extends PlayerContextDialog
{
    public BaseFriendList(BaseActivity activity)
    {
        super(activity);
    }

    @Override
    protected List<PlayerContextDialog.MenuAction> getActions()
    {
        List<PlayerContextDialog.MenuAction> options = new ArrayList<>();
        options.add(PlayerContextDialog.MenuAction.ViewDetail);
        options.add(PlayerContextDialog.MenuAction.SendMail);
        return options;
    }
}

/*
 * Adds to GameHost a hook that receives a loaded list of AccountInfo.
 */
package com.telrorix.testdex;

import java.util.List;

public interface ListCallback extends GameHost
{
    void onListLoaded(final List<AccountInfo> p0);
}

/*
 * Host callback that receives a lottery result.
 */
package com.telrorix.testdex;

import archer.common.lotte.ILotteResult;

public interface LotteryListener extends GameHost
{
    void onLotteResult(ILotteResult result);
}

/*
 * Callback surface, added on top of GameHost, through which other code pushes lottery progress,
 * results, numbers and counters to a screen.
 */
package com.telrorix.testdex;

import java.util.ArrayList;

public interface LotteryView extends GameHost {
    public void showProgress();
    public void showStatus(int status);
    public void showResult(ActivationCode.ActivationStatus status);
    public void showNumbers(String n1, String n2, String n3, ArrayList l1, ArrayList l2, ArrayList l3);
    public void setLoading(boolean loading);

    public void showCount(int count);
    public void showTotal(int total);
}

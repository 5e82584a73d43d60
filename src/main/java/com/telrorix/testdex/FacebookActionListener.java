/*
 * Listener for wall-post and fan-page-like events, extending GameEventListener2.
 */
package com.telrorix.testdex;

public abstract interface FacebookActionListener extends GameEventListener2 {

    public abstract void onPostOnWall();

    public abstract void onLikeFanPage();

}

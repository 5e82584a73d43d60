/*
 * Interface a game screen implements to receive the player's table actions. Most of them are plain
 * notifications; some carry a byte action code, a flag or a text.
 */
package com.telrorix.testdex;

public interface GameActionListener
{
    void onJoin();
    
    void onLeave();
    
    void onReady();
    
    void onAction(final byte p0);
    
    void onActionWithText(final byte p0, final String p1);
    
    void onMessage(final String p0);
    
    void onToggle(final boolean p0, final byte p1);
    
    void onFinish();
    
    void onNameChanged(final String p0);
    
    void onStart2();
    
    void onChat(final String p0);
    
    void onRefresh();

    void onClose();
}

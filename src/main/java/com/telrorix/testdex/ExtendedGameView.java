/*
 * Game-view callbacks that add size, selection, toggle, item-change and packet events to
 * GameView2.
 */
package com.telrorix.testdex;

public interface ExtendedGameView extends GameView2 {
    void onSizeChanged(int width, int height);
    void onItemSelected(int index, CardHand card);
    void onToggled(int index, boolean enabled);
    void onItemChanged(CardHand card);
    void onMessage(PacketReader packet);
}

package com.telrorix.testdex;

import java.util.ArrayList;
import java.util.List;

/**
 * View contract called by game logic, combining base callbacks with lottery display. Panel, state
 * and mode values are plain numbers, so callers and implementers must agree on them.
 */
public interface GameView2 extends GameHost, LotteryView {
    void onBackPressed();
    void showLoading();
    void showPanel(int panel);
    void hideLoading();
    void hidePanel(int panel);
    void showDialog();
    void showMenu();
    void hideMenu();
    void refreshView();
    void clearView();
    /**
     * Takes a type byte, five ints and a raw list. Argument order must match the caller's.
     */
    void updateBoard(byte type, int first, int second, int third, int fourth, int fifth, ArrayList items);
    void showByteMessage(byte type, String message);
    void showTextAt(int position, String text);
    void showItemList(int type, List<ItemInfo> items);
    void setFlags2(int value, boolean first, boolean second);
    void showPacket(PacketReader packet);
    void showItem(ItemInfo item);
    void showInfo(KickReason reason);
    void showRank(ItemCategory category, int rank);
    void showText(String text);
    void showTextWithValue(String text, int value);
    void showTextWithFlag(String text, boolean flag);
    void showList(ArrayList items, ListSection section);
    void setBothFlags(boolean first, boolean second);
    void showGrid(int[][] grid);
    void updateInfo(KickReason reason);
    void setTitle(String title);
    void setSubtitle(String subtitle);
    void setStateByte(byte state);
    void setStateInt(int state);
    void setRange(int from, int to);
    byte getMode();
    void finishView();
    void resetView();
    void setModeByte(byte mode);
    void setModeInt(int mode);
    void setPosition(int x, int y);
}

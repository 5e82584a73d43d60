/*
 * View contract for a table screen. It declares many abstract display callbacks, plus default
 * methods under other names that each pass their arguments unchanged to one callback. An
 * implementer supplies the abstract methods, and those inherited from BaseGameListener and
 * LotteryView, and gets every default entry point with them. Overriding a default changes only
 * that one entry point, not the callback behind it.
 */
package com.telrorix.testdex;

import java.util.ArrayList;
import java.util.List;

public interface GameView2 extends BaseGameListener, LotteryView {
    void onBackPressed();
    void showLoading();
    void showPanel(int panel);
    void hideLoading();
    void showCount2(int panel);
    void showDialog();
    void showBetDialog();
    void onLeaveTableFailed();
    void refreshView();
    void clearView();
    void updateBoard(byte type, int first, int second, int third, int fourth, int fifth, ArrayList items);
    void showByteMessage(byte type, String message);
    void showTextAt(int position, String text);
    void showItemList(int type, List<ItemInfo> items);
    void setFlags2(int value, boolean first, boolean second);
    void showPacket(PacketReader packet);
    void showItem(ItemInfo item);
    void showInfo(KickReason reason);
    void showRank(MoneyValidationError category, int rank);
    void showText(String text);
    void showTextWithValue(String text, int value);
    void showTextWithFlag(String text, boolean flag);
    void showList(ArrayList items, FriendStatus section);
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

    // The table packet handler (BaseBetPacketHandler) calls these names; each hands on to the
    // callback above that does the work.
    default void onPacketArrived() {
        refreshView();
    }

    /**
     * The opcode byte becomes the view's state byte.
     */
    default void trackOpcode(byte opcode) {
        setStateByte(opcode);
    }

    /**
     * The primary and secondary values go to different callbacks: a panel and a count.
     */
    default void setPrimaryValue(int value) {
        showPanel(value);
    }

    default void setSecondaryValue(int value) {
        showCount(value);
    }

    /**
     * Nothing is cleared here. The call only reaches showProgress, so the effect depends on how
     * that is implemented.
     */
    default void clearTable() {
        showProgress();
    }

    default void showActivation(ActivationCode.ActivationStatus status) {
        showResult(status);
    }

    /**
     * All seven arguments pass to updateBoard in the same order.
     */
    default void showResult(byte type, int first, int second, int third, int fourth, int fifth, ArrayList items) {
        updateBoard(type, first, second, third, fourth, fifth, items);
    }

    default void addRoom(ItemInfo item) {
        showItem(item);
    }

    /**
     * Leaving is routed to the failure callback, onLeaveTableFailed.
     */
    default void onLeave() {
        onLeaveTableFailed();
    }

    default void setBalance(int balance) {
        showStatus(balance);
    }

    default void updateState(byte times) {
        showTotal(times);
    }

    default void showInform(String text) {
        setTitle(text);
    }

    default void setSeatName(byte size, String name) {
        showByteMessage(size, name);
    }

    default void updateAmount(MoneyValidationError error, int amount) {
        showRank(error, amount);
    }

    default void showSeatMessage(int seat, String text) {
        showTextAt(seat, text);
    }

    /**
     * The seat number is handed to setModeInt, and nothing else is reset here.
     */
    default void clearSeat(int seat) {
        setModeInt(seat);
    }

    /**
     * The seat becomes the from value and the state the to value, each byte widened to int. For
     * example, seat 3 and state 1 give setRange(3, 1).
     */
    default void updateSeats(byte seat, byte state) {
        setRange(seat, state);
    }

    default void updateSeat(byte flag) {
        setModeByte(flag);
    }

    /**
     * This overloads showText(String) by adding the flag, and it routes to showTextWithFlag
     * instead.
     */
    default void showText(String name, boolean flag) {
        showTextWithFlag(name, flag);
    }

    default void showWarning(int resId) {
        setTitleRes(resId);
    }

    default void onKicked(KickReason reason) {
        updateInfo(reason);
    }

    default void showKickReason(KickReason reason) {
        showInfo(reason);
    }

    /**
     * Leaving a room here only dismisses the progress indicator.
     */
    default void onLeaveRoom() {
        dismissProgress();
    }

    /**
     * Standing up ends the view through finishView.
     */
    default void onStandUp() {
        finishView();
    }

    default void addMoney(int amount) {
        setStateInt(amount);
    }

    default void readState(PacketReader reader) {
        showPacket(reader);
    }

    /**
     * The seat byte is widened to serve as x and the level as y for setPosition.
     */
    default void setSeatValue(byte seat, int level) {
        setPosition(seat, level);
    }

    default void showFriends(ArrayList friends, FriendStatus status) {
        showList(friends, status);
    }

    default void showRooms(int bet, List<ItemInfo> items) {
        showItemList(bet, items);
    }

    /**
     * The current seat is whatever mode byte the view reports.
     */
    default byte getCurrentSeat() {
        return getMode();
    }

    /** The tables call this after a move to show the buttons for the new state. */
    default void refresh() {
        showDialog();
    }
}

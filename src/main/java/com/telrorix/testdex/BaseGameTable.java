package com.telrorix.testdex;

import android.app.Activity;
import android.content.Context;

import java.util.concurrent.CountDownLatch;

/**
 * BaseGameTable — logic chung của một bàn chơi: theo cược, tố cược, trả thưởng.
 */
public abstract class BaseGameTable extends SixSpriteScene implements IntListener {

    /* ================================================================
     *  VÒNG ĐỜI VÁN CHƠI — bắt đầu / đặt cược / tố cược
     * ================================================================ */

    /**
     * Xác nhận lượt của người chơi hiện tại; nếu bàn chưa ở pha 3 thì
     * chỉ gửi gói 59 lên server.
     */
    public final boolean startRound() {
        // Outside phase 3 nothing changes locally. Only request 59 is sent, and false tells the
        // caller the turn was not applied.
        if (tableModel.phase != 3) {
            PacketReader reader = new PacketReader();
            Packet2 req = PacketFactory.create(reader, 59);
            GameSocketClient.getInstance().sendRequest(req);
            return false;
        }

        // endTurn runs before the panel commit and before the timer restarts, so the timer never
        // restarts inside the ended turn.
        endTurn();

        BaseCardList state = getGameState();
        BetPanel panel = state.current();
        panel.commit();

        // The timer is stopped only while the state is unsettled, but it is restarted below in
        // every case.
        if (!getGameState().isSettled()) {
            controller.stopTimer();
        }
        refreshBoard();
        controller.startTimer();
        // Runs last so it sees the phase and seat after this turn's changes.
        reportMilestone();
        return true;
    }

    /**
     * Khi tới lượt của chính mình mà số tiền bằng 0 thì gửi gói 118.
     */
    public final void reportMilestone() {
        // Acts only in phase 3, and only when the turn belongs to the local seat.
        if (tableModel.phase != 3) return;
        if (tableModel.currentIndex != tableModel.selectedIndex) return;

        CardActor seat = tableModel.getCurrent();
        // For the own seat this is the session balance; otherwise seatIndex is used as it stands.
        // Packet 118 is sent only when the value is 0.
        int userId = seat.isSelf
                ? GameSocketClient.getInstance().getCurrentSessionInfo().getBalance()
                : seat.seatIndex;

        if (userId == 0) {
            PacketReader reader = new PacketReader();
            Packet2 req = PacketFactory.create(reader, 118);
            GameSocketClient.getInstance().sendRequest(req);
        }
    }

    /**
     * Người chơi theo cược: trừ tiền của ghế hiện tại và cộng vào tổng.
     */
    public final boolean placeBet(int amount) {
        if (tableModel.phase != 3) {
            PacketReader reader = new PacketReader();
            Packet2 req = PacketFactory.create(reader, 59);
            GameSocketClient.getInstance().sendRequest(req);
            return false;
        }

        endTurn();

        BaseCardList state = getGameState();
        BetPanel panel = state.current();
        // Grouped using the default locale, e.g. 1500 becomes "1,500" in an English locale.
        String betLabel = String.format("%,d", amount);
        ((Activity) GameEngine.activity).getResources();
        panel.showMessage("Theo");
        ((Activity) GameEngine.activity).getResources();
        // The message is shown even for amount 0, as "-0 $".
        panel.enqueueMessage("Theo" + "\n-" + betLabel + " $");
        panel.showNextMessage();
        // The amount leaves the seat's balance and is added to both the seat total and, below, the
        // table total. A call of 200 moves 200 into each.
        panel.addScore(-amount);
        panel.total += amount;
        // The score display is moved home and shown only for a nonzero call.
        if (amount != 0) {
            panel.panel.addValue(amount);
            // Đưa bảng điểm về vị trí gốc và hiện nó
            ScoreDisplay display = panel.panel;
            display.mainSprite.x = display.spacingX;
            display.mainSprite.y = display.spacingY;
            display.mainSprite.setVisible(true);
            display.animating = true;
        }

        BaseCardList state2 = getGameState();
        state2.total += amount;

        if (!getGameState().isSettled()) {
            controller.stopTimer();
        }
        refreshBoard();
        controller.startTimer();
        reportMilestone();
        return true;
    }

    /**
     * Người chơi tố cược — đặt cược cao hơn mức hiện tại.
     */
    public final boolean raiseBet(int amount) {
        if (tableModel.phase != 3) {
            PacketReader reader = new PacketReader();
            Packet2 req = PacketFactory.create(reader, 59);
            GameSocketClient.getInstance().sendRequest(req);
            return false;
        }

        endTurn();

        BaseCardList state = getGameState();
        BetPanel panel = state.current();
        String betLabel = String.format("%,d", amount);
        ((Activity) GameEngine.activity).getResources();
        panel.showMessage("T\u1ed1");
        ((Activity) GameEngine.activity).getResources();
        panel.enqueueMessage("T\u1ed1" + "\n-" + betLabel + " $");
        panel.showNextMessage();
        panel.addScore(-amount);
        panel.total += amount;
        panel.panel.addValue(amount);
        // Đưa bảng điểm về vị trí gốc và hiện nó
        ScoreDisplay display = panel.panel;
        display.mainSprite.x = display.spacingX;
        display.mainSprite.y = display.spacingY;
        display.mainSprite.setVisible(true);
        display.animating = true;

        BaseCardList state2 = getGameState();
        // The raiser becomes previousSeat before the turn moves on.
        state2.previousSeat = state2.currentIndex;
        state2.total += amount;
        // The limit becomes the raiser's new total. With limit 1000 and the raiser at 400, a raise
        // of 800 gives total 1200 and limit 1200.
        state2.limit = state2.current().total;

        if (!getGameState().isSettled()) {
            controller.stopTimer();
        }
        refreshBoard();
        controller.startTimer();
        reportMilestone();
        return true;
    }

    /**
     * Mở bộ chọn mức tố nếu người chơi đủ tiền; không đủ thì báo lỗi.
     */
    public final void requestTopUp() {
        BaseCardList state = getGameState();
        CardActor seat = state.current();
        int balance = seat.isSelf
                ? GameSocketClient.getInstance().getCurrentSessionInfo().getBalance()
                : seat.seatIndex;

        // The balance must cover the gap to the limit plus one step. With limit 1000, seat total
        // 400 and step 100, the seat needs 700.
        boolean canTopUp = balance >= state.limit - state.current().total + state.turnCounter;
        if (!canTopUp) {
            Context context = GameEngine.activity;
            context.getResources();
            Toaster.showToast(context, "B\u1ea1n kh\u00f4ng \u0111\u1ee7 ti\u1ec1n");
            return;
        }

        // The top-up starts at 20 steps and is capped at balance minus the gap to the limit. Step
        // 100 gives 2000; balance 1500 with a gap of 600 caps it at 900.
        int topUp = getGameState().turnCounter * 20;
        BaseCardList state2 = getGameState();
        CardActor seat2 = state2.current();
        int balance2 = seat2.isSelf
                ? GameSocketClient.getInstance().getCurrentSessionInfo().getBalance()
                : seat2.seatIndex;
        topUp = Math.min(topUp, balance2 - (state2.limit - state2.current().total));

        int betStep = getGameState().turnCounter;
        controller.requestBet(betStep, topUp);
        controller.commit();
    }

    /* ================================================================
     *  XỬ LÝ TIỀN — trả thưởng / kiểm tra đủ tiền
     * ================================================================ */

    /**
     * Chia tiền thưởng cho người chơi thắng cuộc; phần cược vượt mức
     * của người thắng được trả lại cho các ghế khác.
     */
    public final void payoutWinners(int... winnerIndices) {
        BaseCardList state = getGameState();
        // Highest total among the winners; stays 0 when no index is passed.
        int maxTotal = 0;
        for (int i = 0; i < winnerIndices.length; i++) {
            if (maxTotal < state.getPanel(winnerIndices[i]).total) {
                maxTotal = state.getPanel(winnerIndices[i]).total;
            }
        }
        // clearRound runs before the refunds, which then adjust the panels and the table total.
        state.resetCounters();

        // Refunds happen only when no winner reached the limit. Each live seat above maxTotal gets
        // the difference back: with the winner at 500, a seat at 800 gets 300 and the table total
        // drops by 300.
        if (maxTotal < state.limit) {
            for (int i = 0; i < state.capacity; i++) {
                if (state.slots[i] != null
                        && state.slots[i].state != 2
                        && state.getPanel(i).total > maxTotal) {
                    int excess = state.getPanel(i).total - maxTotal;
                    state.getPanel(i).addScore(excess);
                    state.total -= excess;
                }
            }
        }

        for (int i = 0; i < getGameState().capacity; i++) {
            if (getGameState().slots[i] == null) continue;
            if (getPlayer(i).state == 2) continue;
            // Refund messages are queued before applyResults and winner messages after it, so each
            // reads amount at its own stage.
            if (getPlayer(i).totalScore > 0) {
                CardActor player = getPlayer(i);
                ((Activity) GameEngine.activity).getResources();
                String header = String.valueOf("Tr\u1ea3 l\u1ea1i");
                player.enqueueMessage(header + "\n" + "+" + String.format("%,d", getPlayer(i).totalScore) + " $");
                player.showNextMessage();
            }
        }

        getGameState().applyResults(winnerIndices);

        for (int i = 0; i < winnerIndices.length; i++) {
            CardActor player = getPlayer(winnerIndices[i]);
            ((Activity) GameEngine.activity).getResources();
            String header = String.valueOf("Th\u1eafng");
            player.enqueueMessage(header + "\n" + "+" + String.format("%,d", getPlayer(winnerIndices[i]).totalScore) + " $");
            player.showNextMessage();
        }
    }

    /**
     * Kiểm tra người chơi hiện tại có đủ tiền để đặt cược không.
     */
    public final boolean canAfford() {
        BaseCardList state = getGameState();
        CardActor seat = state.current();
        int balance = seat.isSelf
                ? GameSocketClient.getInstance().getCurrentSessionInfo().getBalance()
                : seat.seatIndex;
        // Same affordability rule as requestTopUp.
        return balance >= state.limit - state.current().total + state.turnCounter;
    }

    public static void notifyRoundStart() {
        PacketReader reader = new PacketReader();
        Packet2 req = PacketFactory.create(reader, 117);
        GameSocketClient.getInstance().sendRequest(req);
    }

    public static void notifyRoundEnd() {
        PacketReader reader = new PacketReader();
        Packet2 req = PacketFactory.create(reader, 118);
        GameSocketClient.getInstance().sendRequest(req);
    }

    /* ================================================================
     *  HIỆU ỨNG VÀ ĐỒNG HỒ
     * ================================================================ */

    /**
     * Chạy hiệu ứng chuyển bảng điểm về phía người thắng đầu tiên.
     */
    public final void startCountdown(int... winnerIndices) {
        // The score display gets z-index 100 before it starts moving.
        panel.mainSprite.setZOrder(100);
        Engine engine = GameEngine.engine;
        engine.poster.postRunnable(new PayoutRunnable(this));
        ScoreDisplay display = panel;
        // Needs at least one winner index; the display heads to the first winner's anchor.
        display.animateTo(getPlayer(winnerIndices[0]).anchorX, getPlayer(winnerIndices[0]).anchorY);
    }

    /**
     * Chạy tác vụ định kỳ mỗi 20ms và chờ tới khi latch được mở.
     */
    public final void startUpdateTimer() {
        // The latch is handed to CountDownHandler through callback. This method blocks the caller
        // until the latch is counted down.
        CountDownLatch latch = new CountDownLatch(1);
        callback = new CountDownHandler(this, latch);

        SixSpriteScene.SlideTimerTask task = new SixSpriteScene.SlideTimerTask(getGameState().total);
        // First run after 20 ms, then every 20 ms.
        GameEngine.timer.scheduleAtFixedRate(task, 20L, 20L);
        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public BetPanel getPlayer(int index) {
        return getGameState().getPanel(index);
    }

    @Override
    public final StageScene getStageAt(int index) {
        return getPlayer(index);
    }

    /**
     * Gửi mức tố đã chọn (gói 121); -1 nghĩa là tố toàn bộ số tiền còn lại.
     */
    @Override
    public final void onValueSelected(int amount) {
        // -1 means everything left: balance minus the gap to the limit. With balance 1500, limit
        // 1000 and seat total 400, 900 is sent.
        if (amount == -1) {
            BaseCardList state = getGameState();
            CardActor seat = state.current();
            int balance = seat.isSelf
                    ? GameSocketClient.getInstance().getCurrentSessionInfo().getBalance()
                    : seat.seatIndex;
            amount = balance - (state.limit - state.current().total);
        }

        PacketReader reader = new PacketReader();
        reader.writeInt(amount);
        Packet2 req = PacketFactory.create(reader, 121);
        GameSocketClient.getInstance().sendRequest(req);
    }

    /**
     * Bỏ đánh dấu một ghế và cập nhật ghế đang có lượt / ghế trước đó.
     */
    public final void switchTurn(int targetSeat) {
        // Only when the target holds the turn is the turn ended here, with the board refreshed and
        // the timer restarted at the end.
        boolean betPlaced = targetSeat == getGameState().currentIndex;
        if (betPlaced) {
            endTurn();
        }
        // The seat folds: Úp bỏ shows, and it sits out the rest of the round (state 2).
        getPlayer(targetSeat).finishSpawn();
        getPlayer(targetSeat).setState(2);

        BaseCardList state = getGameState();
        state.getPanel(targetSeat).active = false;

        boolean prevSeat = targetSeat == state.previousSeat;
        boolean keepTimer;

        if (targetSeat == state.currentIndex && !state.isSettled()) {
            keepTimer = false;
        } else if (prevSeat) {
            int tmp = state.currentIndex;
            state.currentIndex = state.previousSeat;
            state.previousSeat = -1;
            if (!state.isSettled()) {
                keepTimer = false;
            } else {
                state.previousSeat = state.currentIndex;
                state.currentIndex = tmp;
                keepTimer = true;
            }
        } else {
            keepTimer = true;
        }

        if (!keepTimer) {
            controller.stopTimer();
        }

        if (betPlaced) {
            refreshBoard();
            controller.startTimer();
        }
    }

    /**
     * Xóa các ghế còn chơi đang được đánh dấu.
     */
    public final void clearHighlightedSeats() {
        // Always six seats; missing, state-2 and unhighlighted seats are skipped.
        for (int i = 0; i < 6; i++) {
            if (getPlayer(i) == null) continue;
            if (getPlayer(i).state == 2) continue;
            if (!getPlayer(i).active) continue;
            getPlayer(i).clear();
        }
    }

    public BaseGameTable(BaseGameActivity activity) {
        super(activity);
    }

    /**
     * Ẩn bảng điểm và dừng hiệu ứng của nó.
     */
    @Override
    public void onRoundReset() {
        ScoreDisplay display = panel;
        display.mainSprite.setVisible(false);
        display.animating = false;
    }

    /**
     * Đặt lại bàn và xóa mọi ghế.
     */
    @Override
    public final void resetTable() {
        // The base reset runs first, then each present seat is cleared, then the slots are
        // refreshed.
        super.resetTable();
        for (int i = 0; i < 6; i++) {
            if (getPlayer(i) != null) {
                getPlayer(i).clear();
            }
        }
        getGameState().refreshSlots();
    }

    public BaseCardList getGameState() {
        // Throws ClassCastException if model is not a BaseCardList.
        return (BaseCardList) tableModel;
    }

    /**
     * Ends the turn of the seat that acted: its turn bar stops, and the turn stays with it until
     * controller.stopTimer tells that the betting round goes on.
     */
    public final void endTurn() {
        controller.roundOpen = false;
        BetPanel seat = getGameState().current();
        if (seat != null) {
            seat.stopTimer();
        }
    }

    /** Shows whose turn it is (the overlay on the current seat) and the buttons for it. */
    public final void refreshBoard() {
        showOverlay();
        tableView.showDialog();
    }
}

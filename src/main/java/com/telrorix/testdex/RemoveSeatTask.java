/*
 * Runnable that takes one seat sprite off its SeatList's stage, as both actor and listener.
 * SeatList.removeSeat runs it through GameUtils.runAndWait.
 */
package com.telrorix.testdex;

final class RemoveSeatTask implements Runnable {
    final SeatList owner;
    private final ToggleSprite seat;

    RemoveSeatTask(SeatList seatList, ToggleSprite seat) {
        this.owner = seatList;
        this.seat = seat;
    }

    public final void run() {
        this.owner.seatListener.removeActor(this.seat);
        this.owner.seatListener.removeListener(this.seat);
    }
}

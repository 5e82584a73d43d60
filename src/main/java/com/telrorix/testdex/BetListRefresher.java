package com.telrorix.testdex;

public final class BetListRefresher
        implements Runnable {
    final SeatList list;

    public BetListRefresher(SeatList seats) {
        this.list = seats;
    }

    @Override
    public final void run() {
        // Entries with dragOffsetY set are removed and re-added through the seat listener; the
        // cast assumes they are BetItems.
        for (int i = 0; i < this.list.size(); i++) {
            if (this.list.get(i).dragOffsetY != null) {
                list.seatListener.removeSeat(
                        this.list.get(i));
                this.list.seatListener.addSeat((BetItem) this.list.get(i));
            }
        }
    }
}

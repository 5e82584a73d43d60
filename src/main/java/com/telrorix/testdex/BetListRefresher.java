package com.telrorix.testdex;

public final class BetListRefresher
        implements Runnable {
    final SeatList list;

    public BetListRefresher(SeatList seats) {
        this.list = seats;
    }

    @Override
    public final void run() {
        // Entries on a stage are removed and added again, which brings them to the front in list
        // order.
        for (int i = 0; i < this.list.size(); i++) {
            if (this.list.get(i).parent != null) {
                list.seatListener.removeActor(
                        this.list.get(i));
                this.list.seatListener.addActor(this.list.get(i));
            }
        }
    }
}

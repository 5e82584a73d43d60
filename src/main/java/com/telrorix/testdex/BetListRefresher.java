package com.telrorix.testdex;

public final class BetListRefresher
        implements Runnable {
    final SeatList list;

    public BetListRefresher(SeatList seats) {
        this.list = seats;
    }

    @Override
    public final void run() {
        // Entries on a stage are taken off it, with their touch areas; the callers then empty the
        // list.
        for (int i = 0; i < this.list.size(); i++) {
            if (this.list.get(i).parent != null) {
                list.seatListener.removeActor(
                        this.list.get(i));
                this.list.seatListener.removeListener(this.list.get(i));
            }
        }
    }
}

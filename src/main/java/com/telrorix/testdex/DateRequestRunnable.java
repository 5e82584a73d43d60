/*
 * Sends the given date to the server as epoch milliseconds, written as a long into a PacketReader
 * and wrapped by PacketFactory with code 75.
 */
package com.telrorix.testdex;

import java.util.Date;

final class DateRequestRunnable
        implements Runnable {
    final MessageSink fragment;
    private final Date date;

    DateRequestRunnable(MessageSink sink, Date d) {
        fragment = sink;
        date = d;
    }

    @Override
    public final void run() {
        Date date = this.date;
        PacketReader pr = new PacketReader();
        pr.writeLong(date.getTime());
        GameSocketClient.getInstance().sendRequest(PacketFactory.create(pr, 75));
    }
}

/*
 * Holds one record's title and message with a time in milliseconds; the two-argument constructor
 * leaves timeMillis at 0, the only field that can change later.
 */
package com.telrorix.testdex;

@DataModel
public final class TransactionRecord {
    public long timeMillis;
    public final String title;
    public final String message;

    public TransactionRecord(long timeMillis, String title, String message) {
        this.timeMillis = timeMillis;
        this.title = title;
        this.message = message;
    }

    public TransactionRecord(String title, String message) {
        this.title = title;
        this.message = message;
    }
}

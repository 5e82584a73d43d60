/*
 * Holds a count, start and end dates, and lists of ids and names. Both lists start empty, so
 * callers can add to them without null checks.
 */
package com.telrorix.testdex;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class MailSummary {
    public int count;
    public Date endDate;
    public List<String> ids;
    public List<String> names;
    public Date startDate;

    public MailSummary() {
        super();
        this.names = new ArrayList<>();
        this.ids = new ArrayList<>();
    }
}

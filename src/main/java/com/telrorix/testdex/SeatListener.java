package com.telrorix.testdex;

import java.util.ArrayList;

/**
 * Callback of the drop-word event: the letter log (-97) as DataRecords, or a week summary (-95).
 */
public interface SeatListener extends GameHost {
    void onItems(ArrayList<DataRecord> arrayList);

    void onSummary(MailSummary mailSummary);
}

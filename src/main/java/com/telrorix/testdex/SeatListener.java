package com.telrorix.testdex;

import java.util.ArrayList;

/**
 * Callback receiving either a list of game items or a mail summary.
 */
public interface SeatListener extends BaseCallback {
    void onItems(ArrayList<GameItem> arrayList);

    void onSummary(MailSummary mailSummary);
}

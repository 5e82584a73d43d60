/*
 * On each click, posts a DateRequestRunnable carrying the current time to the sink, which sends
 * the request for that moment.
 */
package com.telrorix.testdex;

import android.view.View;

import java.util.Calendar;

final class CurrentDateClickListener
        implements View.OnClickListener {
    final MessageSink fragment;

    CurrentDateClickListener(MessageSink sink) {
        fragment = sink;
    }

    @Override
    public final void onClick(View v) {
        fragment.postRunnable(new DateRequestRunnable(fragment, Calendar.getInstance().getTime()));
    }
}

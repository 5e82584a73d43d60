/*
 * On a list row click, takes the entry at the clicked position from the dialog's events list,
 * treats it as a Notice, and shows its body in the dialog's content view.
 */
package com.telrorix.testdex;

import android.view.View;
import android.widget.AdapterView;

final class EventListItemClickListener implements AdapterView.OnItemClickListener 
{
    final EventDialog dialog;

    EventListItemClickListener(EventDialog eventDialog) {
        dialog = eventDialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int item, long id) 
    {
        Notice notice = (Notice) dialog.events.get(item);
        dialog.contentText.setText(notice.body);
    }
}

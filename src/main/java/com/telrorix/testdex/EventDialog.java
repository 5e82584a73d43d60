/*
 * Dialog that lists event notices and shows the body of the selected notice in a scrollable text
 * view. initViews binds the views, fills the list through SimpleTextAdapter, checks the first row
 * and shows its body. It then attaches listeners for the checkbox, item clicks and the close
 * button, each given this dialog.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.List;

public final class EventDialog extends BaseDialog {
	private CheckBox notShowCheckBox;
	private ImageView closeButton;
	List<Notice> events;
	private ListView eventList;
	TextView contentText;
	/**
	 * Static, so one value is shared by every instance; it starts true.
	 */
	public static boolean showOnLaunch = true;
	private Context context9;

	public EventDialog(HomeActivity activity, List data) {
		super(activity, R.layout.eventdialog);
		context9 = activity;
		events = data;
	}
	@Override
	public void initViews() {
		eventList=(ListView)findViewById(R.id.lv_event);
		closeButton=(ImageView)findViewById(R.id.img_close_news_dialog);
		contentText=(TextView)findViewById(R.id.tv_eventcontent);
		contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
		notShowCheckBox = (CheckBox) findViewById(R.id.cb_notshowpopup);

		notShowCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(this));

		SimpleTextAdapter simpleAdapter = new SimpleTextAdapter(context9, events);		
		eventList.setAdapter(simpleAdapter);
		// The list must hold at least one notice, since the first row is checked and events.get(0)
		// supplies the initial body.
		eventList.setItemChecked(0 , true);
		contentText.setText(events.get(0).body);

		eventList.setOnItemClickListener(new EventListItemClickListener(this));

		closeButton.setOnClickListener(new EventDialogCloseClickListener(this));
	}
}

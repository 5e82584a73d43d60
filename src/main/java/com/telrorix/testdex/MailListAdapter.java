/*
 * Adapts a list of IdListMessage to mail rows that show a name, a shortened title, the creation
 * time and a read or unread icon. showSender picks what the name column shows: the message label
 * under a sender caption, or the joined ids under a recipient caption. Row views are recycled
 * through a holder kept in each view's tag.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class MailListAdapter extends BaseAdapter {
	private LayoutInflater			inflater;
	private List<IdListMessage>	   messages;
	private boolean					showSender;

	public MailListAdapter(MailboxActivity context, List list, boolean showSender) {
		messages = list;
		this.showSender = showSender;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return messages.size();
	}

	@Override
	public final Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Ids are positions, so they shift whenever the list changes.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		final View view;
		MailViewHolder holder;
		// Child views are inflated and looked up only for a new row; a recycled row brings its
		// holder in its tag.
		if (convertView == null) {
			holder = new MailViewHolder();
			view = inflater.inflate(R.layout.mail_item, null);

			holder.senderLabel = (TextView) view.findViewById(R.id.tv_sendertitle);
			holder.userName = (TextView) view.findViewById(R.id.tv_username);
			holder.titleText = (TextView) view.findViewById(R.id.tv_title_mail);
			holder.timeText = (TextView) view.findViewById(R.id.tv_mail_time);
			holder.openIcon = (ImageView) view.findViewById(R.id.img_mail_open);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (MailViewHolder) convertView.getTag();
		}
		final IdListMessage msg = messages.get(position);

		if (showSender) {
			holder.userName.setText(msg.label);
			holder.senderLabel.setText("Người gửi:");
		} else {
			holder.userName.setText(msg.joinIds());
			holder.senderLabel.setText("Người nhận:");
		}
		String title = msg.title;
		// A title longer than 20 characters keeps its first 20 plus an ellipsis, so a 25-character
		// title becomes 23 characters. The title must not be null.
		if (title.length() > 20) {
			title = title.substring(0, 20) + "...";
		}
		holder.titleText.setText(title);
		final TextView view2 = holder.timeText;
		final long time = msg.createdAt;
		final Date date = new Date(time);
		// createdAt is epoch milliseconds, shown on a 12-hour clock with AM/PM in the default
		// locale and time zone.
		final String format = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a").format(date);
		view2.setText(format);

		final ReadStatus status = msg.payload;
		// Only Unread gets the unread icon; any other status, including null, shows as read.
		if (status == ReadStatus.Unread) {
			holder.openIcon.setBackgroundResource(R.drawable.mail_unread);
		} else {
			holder.openIcon.setBackgroundResource(R.drawable.mail_read);
		}
		return view;
	}

	static final class MailViewHolder {
		TextView	senderLabel;
		TextView	userName;
		TextView	titleText;
		TextView	timeText;
		ImageView	openIcon;
	}
}

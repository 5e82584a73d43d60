/*
 * Adapter for a ListView of DateRecord entries. Each row shows the record name in bold, its date
 * formatted as day-month-year, and a status icon that is visible only when the record is enabled.
 * Rows are inflated from eventhtml_item once and reused through a ViewHolder kept in the view's
 * tag. The list given to the constructor is read directly, so the count and items follow any later
 * changes to it.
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

/**
 * EventListAdapter — adapter cho danh sách sự kiện.
 *
 * Hiển thị tiêu đề, ngày cập nhật và icon trạng thái cho từng sự kiện trong ListView.
 */
public final class EventListAdapter extends BaseAdapter {

    private List<DateRecord> items;
    private LayoutInflater inflater;

    /**
     * The raw List is stored as List<DateRecord>, so an element of another type fails with
     * ClassCastException only when getView reads it.
     */
    public EventListAdapter(EventHtmlListActivity context, List items) {
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is the position itself, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new holder is made on each call, but on a recycled row it is replaced by the one
        // stored in the tag.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.eventhtml_item, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_eventtitle);
            holder.titleView.setTypeface(null, android.graphics.Typeface.BOLD);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_lastupdatedate);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.img_msg_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DateRecord item = items.get(position);
        // INVISIBLE rather than GONE keeps the icon's space, so titles stay aligned whether or not
        // the icon shows.
        holder.statusIcon.setVisibility(item.enabled ? View.VISIBLE : View.INVISIBLE);
        holder.titleView.setText(item.name);
        TextView dateView = holder.dateView;
        // The pattern dd-MM-yyyy gives a two-digit day and month and a four-digit year, separated
        // by dashes.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Date itemDate = item.date;
        dateView.setText(sdf.format(itemDate));

        return convertView;
    }

    /**
     * ViewHolder — tham chiếu đến các view trong một dòng.
     *
     * Tránh findViewById lặp lại mỗi lần getView được gọi.
     */
    public static final class ViewHolder {
        TextView titleView;
        ImageView statusIcon;
        TextView dateView;
    }
}

/*
 * Renders lottery bet tickets as two-line rows whose wording depends on the ListFilter given at
 * construction. Each ticket's numbers are first joined into a bracketed list. Latest shows the
 * label, the stake, the type, the numbers and a relative time. InHand shows the stake, the type,
 * the numbers and a date, plus a result line built from isWin and bonus. TopWinning shows the
 * label, the stake, the type, the numbers, a date and the bonus amount. Rows are recycled through
 * a LotteryBetHolder stored as the view tag.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class LotteryBetAdapter extends BaseAdapter
{
    private Context context;
    private ListFilter filter;
    private LayoutInflater inflater;
    private List<BetTicket> items;
    
    public LotteryBetAdapter(final StatisticsActivity context, final List<BetTicket> items, final ListFilter filter) {
        super();
        this.context = context;
        this.items = items;
        this.filter = filter;
        this.inflater = (LayoutInflater)((Context)context).getSystemService("layout_inflater");
    }
    
    public final int getCount() {
        return this.items.size();
    }
    
    public final Object getItem(final int n) {
        return this.items.get(n);
    }
    
    public final long getItemId(final int n) {
        // The position serves as the id, so ids follow positions rather than tickets.
        return n;
    }
    
    public final View getView(final int n, View view, final ViewGroup viewGroup) {
        LotteryBetHolder holder = new LotteryBetHolder();
        if (view == null) {
            view = this.inflater.inflate(R.layout.item_lv_statlottebet, (ViewGroup)null);
            holder.detailView = (TextView)view.findViewById(R.id.tv_statlode_detail);
            holder.timeView = (TextView)view.findViewById(R.id.tv_statlode_time);
            view.setTag(holder);
        }
        else {
            holder = (LotteryBetHolder)view.getTag();
        }
        final BetTicket ticket = this.items.get(n);
        final String id = ticket.label;
        // round is printed as a grouped number followed by $ in every filter.
        final int round = ticket.round;
        final LodeType type = ticket.type;
        final String[] numbers = ticket.numbers;
        // Picked numbers rendered as "[a;b;c]"
        final StringBuilder sb = new StringBuilder();
        sb.append("[");
        // A single number takes its own branch, but both paths give the same shape: {"12"} gives
        // [12], and {"12","34","56"} gives [12;34;56]. An empty array yields just "[" because the
        // loop body never runs.
        if (numbers.length != 1) {
            for (int i = 0; i < numbers.length; ++i) {
                if (i == numbers.length - 1) {
                    sb.append(String.valueOf(numbers[i]) + "]");
                }
                else {
                    sb.append(String.valueOf(numbers[i]) + ";");
                }
            }
        }
        else {
            sb.append(String.valueOf(numbers[0]) + "]");
        }
        final String string = sb.toString();
        String s2 = "";
        String s3 = "";
        switch (this.filter) {
            case Latest: {
                s2 = String.format("%s \u0111\u00e1nh %s$ - %s : %s", id, String.format("%,d", round), type.toString(), string);
                // time is a millisecond timestamp: Latest turns it into relative text, and the
                // other filters format it as dd/MM/yyyy HH:mm.
                s3 = GameUtils.formatTimeAgo(ticket.time);
                break;
            }
            case InHand: {
                s2 = String.format("\u0110\u00e1nh %s$ - %s : %s ng\u00e0y %s", String.format("%,d", round), type.toString(), string, new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date(ticket.time)));
                // When isWin is false, the result line is a fixed text. When it is true, the sign
                // of bonus picks between two texts, and the non-positive branch prints -bonus so
                // the amount reads positive. For example, bonus -2000 prints 2,000 and bonus 0
                // prints 0 in that branch.
                if (ticket.isWin) {
                    final int bonus = ticket.bonus;
                    if (ticket.bonus > 0) {
                        s3 = String.format("B\u1ea1n \u0111\u00e3 th\u1eafng %s$ ", String.format("%,d", bonus));
                        break;
                    }
                    s3 = String.format("B\u1ea1n \u0111\u00e3 thua %s$", String.format("%,d", -bonus));
                    break;
                }
                else {
                    s3 = "Ch\u01b0a x\u1eed l\u00fd";
                    break;
                }
            }
            case TopWinning: {
                s2 = String.format("%s \u0111\u00e1nh %s$ - %s : %s ng\u00e0y %s", id, String.format("%,d", round), type.toString(), string, new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date(ticket.time)));
                // TopWinning prints bonus as stored, without the sign check that InHand uses.
                s3 = String.format("Th\u1eafng %s$", String.format("%,d", ticket.bonus));
                break;
            }
        }
        // A filter value with no case here leaves both lines empty.
        holder.timeView.setText((CharSequence)s3);
        holder.detailView.setText((CharSequence)s2);
        return view;
    }
    
    static final class LotteryBetHolder
    {
        TextView detailView;
        TextView timeView;
    }
}

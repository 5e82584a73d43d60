/*
 * Renders bet records held in FileEntry items as list rows with a headline, a status line and a
 * code line. The category fixed at construction decides how the first two lines are worded.
 * Category 6 shows label, stake, bet kind and a relative time. Category 3 shows stake, bet kind, a
 * date and a status derived from row. Category 7 shows label, stake, bet kind, a date and row as
 * an amount. Any other category leaves both lines empty, so only the code line is filled.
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

public final class FootballBetAdapter extends BaseAdapter
{
    private int category;
    private Context context;
    private List<FileEntry> items;
    private LayoutInflater inflater;
    
    public FootballBetAdapter(final GameActivity3 context, final List<FileEntry> items, final int category) {
        super();
        this.context = context;
        this.items = items;
        this.category = category;
        this.inflater = (LayoutInflater)((Context)context).getSystemService("layout_inflater");
    }
    
    public final int getCount() {
        return this.items.size();
    }
    
    public final Object getItem(final int n) {
        return this.items.get(n);
    }
    
    public final long getItemId(final int n) {
        // Ids come from the entry's kind value, the same number shown on the code line, not from
        // the position.
        return this.items.get(n).kind;
    }
    
    public final View getView(final int n, View view, final ViewGroup viewGroup) {
        BetFootballHolder betFootballHolder = new BetFootballHolder();
        if (view == null) {
            view = this.inflater.inflate(R.layout.item_statbetfootball, (ViewGroup)null);
            betFootballHolder.headView = (TextView)view.findViewById(R.id.tv_betfootball_head1);
            betFootballHolder.statusView = (TextView)view.findViewById(R.id.tv_betfootball_status);
            betFootballHolder.idView = (TextView)view.findViewById(R.id.tv_betfootball_id);
            view.setTag(betFootballHolder);
        }
        else {
            betFootballHolder = (BetFootballHolder)view.getTag();
        }
        final FileEntry item = this.items.get(n);
        final String label = item.label;
        // column is printed as the stake with %,d grouping from the default locale; for example,
        // 1500000 gives 1,500,000 under a comma-grouping locale.
        final int column = item.column;
        // flags equal to 1 selects one fixed bet-kind text, and any other value selects the
        // second.
        final String s = item.flags == 1 ? "C\u01b0\u1ee3c \u0110\u01a1n" : "C\u01b0\u1ee3c Xi\u00ean";
        String s2 = "";
        String s3 = "";
        switch (this.category) {
            case 6: {
                s2 = String.format("%s \u0111\u00e1nh %s$ - %s", label, String.format("%,d", column), s);
                // size is a millisecond timestamp: category 6 turns it into relative text, while 3
                // and 7 format it as dd/MM/yyyy HH:mm.
                s3 = GameUtils.formatTimeAgo(item.size);
                break;
            }
            case 3: {
                s2 = String.format("\u0110\u00e1nh %s$ (%s), Ng\u00e0y %s", String.format("%,d", column), s, new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date(item.size)));
                // row picks the status line. A positive value prints that amount with grouping,
                // and 0, -1 and every other negative value each map to their own fixed text. For
                // example, row 250000 prints 250,000, while row -2 falls through to the last text.
                final int row = item.row;
                if (row > 0) {
                    s3 = String.format("Th\u1eafng %s$ ", String.format("%,d", row));
                    break;
                }
                if (row == 0) {
                    s3 = "Thua";
                    break;
                }
                if (row == -1) {
                    s3 = "Ch\u01b0a x\u1eed l\u00fd";
                    break;
                }
                s3 = "Tr\u1eadn \u0111\u1ea5u ho\u00e3n";
                break;
            }
            case 7: {
                s2 = String.format("%s \u0111\u00e1nh %s$ - %s, ng\u00e0y %s", label, String.format("%,d", column), s, new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date(item.size)));
                // Category 7 prints row as an amount whatever its sign, with no status check.
                s3 = String.format("Th\u1eafng %s$", String.format("%,d", item.row));
                break;
            }
        }
        betFootballHolder.statusView.setText((CharSequence)s3);
        betFootballHolder.headView.setText((CharSequence)s2);
        // Code line is a fixed "MS:" prefix followed by kind.
        betFootballHolder.idView.setText((CharSequence)String.valueOf("MS:" + item.kind));
        return view;
    }
    
    /**
     * Per-row cache of the three text views, kept as the row's tag.
     */
    static final class BetFootballHolder
    {
        TextView headView;
        TextView idView;
        TextView statusView;
    }
}

/*
 * Feeds a list view of BonusInfo daily tasks, one row per list entry, in list order. getView
 * inflates a row only once, caches its child views in a DailyTaskHolder kept as the view tag, and
 * rebinds that row on every call. Binding picks one of three states from bonusReached and from
 * bonus compared with target. It shows the one widget for that state (claim button, completed
 * label or in-progress label) and sets the name, reward and progress texts. Each bound button gets
 * a new BonusClickListener carrying the task's gender byte, and that listener posts the claim.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.List;

public final class DailyTaskAdapter extends BaseAdapter
{
    /**
     * Obtained once from the activity in the constructor and used for every newly inflated row.
     */
    private LayoutInflater inflater;
    public Context context;
    /**
     * Public and read directly on each getView call, so edits to this list affect rows bound
     * afterward.
     */
    public List<BonusInfo> tasks;
    
    public DailyTaskAdapter(final DailyTaskActivity context, final List<BonusInfo> tasks) {
        super();
        this.context = context;
        this.inflater = (LayoutInflater)((Context)context).getSystemService("layout_inflater");
        this.tasks = tasks;
    }
    
    public final int getCount() {
        return this.tasks.size();
    }
    
    public final Object getItem(final int n) {
        return this.tasks.get(n);
    }
    
    /**
     * The position itself is the id, so ids follow positions rather than tasks.
     */
    public final long getItemId(final int n) {
        return n;
    }
    
    public final View getView(final int n, View view, final ViewGroup viewGroup) {
        final DailyTaskHolder dailyTaskHolder;
        // Child views are looked up only when a new row is inflated. A recycled row reuses the
        // holder from its tag, which must be a DailyTaskHolder.
        if (view == null) {
            view = this.inflater.inflate(R.layout.daily_task_item, (ViewGroup)null);
            dailyTaskHolder = new DailyTaskHolder();
            dailyTaskHolder.nameView = (TextView)view.findViewById(R.id.tv_dailytask_name);
            dailyTaskHolder.bonusView = (TextView)view.findViewById(R.id.tv_dailytask_bonus);
            dailyTaskHolder.resultView = (TextView)view.findViewById(R.id.tv_dailytask_currentresult);
            dailyTaskHolder.bonusButton = (Button)view.findViewById(R.id.btn_dailytask_getbonus);
            dailyTaskHolder.completedView = (TextView)view.findViewById(R.id.tv_dailytask_completed);
            dailyTaskHolder.doingView = (TextView)view.findViewById(R.id.tv_dailytask_doing);
            dailyTaskHolder.icon = (ImageView)view.findViewById(R.id.img_dailytask);
            view.setTag(dailyTaskHolder);
        }
        else {
            dailyTaskHolder = (DailyTaskHolder)view.getTag();
        }
        final BonusInfo task = this.tasks.get(n);
        // A collected bonus wins over a reached target
        switch ((task.bonusReached ? BonusInfo.BonusState.GOTBONUS : ((task.bonus >= task.target) ? BonusInfo.BonusState.REACHTARGET : BonusInfo.BonusState.DOING))) {
            // Example: with bonus 5, target 5 and bonusReached false, the state is REACHTARGET and
            // only the claim button stays visible.
            case REACHTARGET: {
                // Every case sets all three widgets explicitly, because a recycled row may still
                // show the previous task's state.
                dailyTaskHolder.bonusButton.setVisibility(View.VISIBLE);
                dailyTaskHolder.completedView.setVisibility(View.INVISIBLE);
                dailyTaskHolder.doingView.setVisibility(View.INVISIBLE);
                // REACHTARGET and DOING share the closed icon; only GOTBONUS switches to the
                // got-bonus image.
                dailyTaskHolder.icon.setImageResource(R.drawable.dailytask_close);
                break;
            }
            case DOING: {
                dailyTaskHolder.doingView.setVisibility(View.VISIBLE);
                dailyTaskHolder.bonusButton.setVisibility(View.INVISIBLE);
                dailyTaskHolder.completedView.setVisibility(View.INVISIBLE);
                dailyTaskHolder.icon.setImageResource(R.drawable.dailytask_close);
                break;
            }
            case GOTBONUS: {
                dailyTaskHolder.completedView.setVisibility(View.VISIBLE);
                dailyTaskHolder.doingView.setVisibility(View.INVISIBLE);
                dailyTaskHolder.bonusButton.setVisibility(View.INVISIBLE);
                dailyTaskHolder.icon.setImageResource(R.drawable.daily_task_gotbonus);
                break;
            }
        }
        dailyTaskHolder.nameView.setText((CharSequence)task.name);
        // current is turned into text through a StringBuilder and inserted as %s. The HTML font
        // tag then colours the amount yellow once Html.fromHtml parses it.
        dailyTaskHolder.bonusView.setText((CharSequence)Html.fromHtml(String.format("M\u1ee9c th\u01b0\u1edfng: <font color=\"yellow\"> %s$ </font>", new StringBuilder().append(task.current).toString())));
        // Progress is rendered as bonus / target with %d, for example 3 / 5.
        dailyTaskHolder.resultView.setText((CharSequence)Html.fromHtml(String.format("\u0110\u00e3 th\u1ef1c hi\u1ec7n: <font color=\"yellow\"> %d / %d </font>", Integer.valueOf(task.bonus), Integer.valueOf(task.target))));
        // A new listener is set on every bind and replaces the one left from the row's earlier
        // task. A click therefore always claims the task currently shown.
        dailyTaskHolder.bonusButton.setOnClickListener(new BonusClickListener(this, task.gender));
        return view;
    }
    
    /**
     * Per-row cache of child views, filled once when the row is inflated and then read back from
     * the view tag.
     */
    static final class DailyTaskHolder
    {
        Button bonusButton;
        TextView completedView;
        TextView doingView;
        ImageView icon;
        TextView bonusView;
        TextView resultView;
        TextView nameView;
    }
}

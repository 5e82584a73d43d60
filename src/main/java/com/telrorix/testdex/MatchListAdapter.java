/*
 * Binds a list of Match objects to rows that show both teams, their logos, three highlighted
 * values, the start time and a countdown. The image loader is static, so each new adapter empties
 * the previous loader's fetcher and memory cache before replacing it. Every adapter then draws
 * logos through the newest loader. startRefresh and stopRefresh drive a once-a-second Timer whose
 * task moves onto the UI thread through the context, which therefore must be an Activity.
 */
package com.telrorix.testdex;

import android.app.Activity;
import java.util.concurrent.TimeUnit;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public final class MatchListAdapter extends BaseAdapter {
	/**
	 * Shared by all adapters and replaced in every constructor, so logos load through whichever
	 * adapter was built last.
	 */
	public static ImageLoader	imageLoader;
	List<Match>			matches;
	private Context				context;
	private LayoutInflater		inflater;
	private RefreshTask			refreshTask;
	private Timer				refreshTimer;

	public MatchListAdapter(FragmentActivity fragmentActivity, List list) {
		matches = list;
		inflater = (LayoutInflater) fragmentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (MatchListAdapter.imageLoader != null) {
			final ImageLoader imageLoader2 = MatchListAdapter.imageLoader;

			if (imageLoader2.fetcher != null) {
				imageLoader2.fetcher.clear();
			}
			imageLoader2.fetcher = null;
			final LruBitmapCache cache = imageLoader2.memoryCache;
			// A null cache or map surfaces here as a NullPointerException that is only printed, so
			// the new loader is still created below.
			try {
				cache.cache.clear();
				cache.currentSize = 0L;
			} catch (final NullPointerException ex4) {
				ex4.printStackTrace();
			}
		}
		fragmentActivity.getApplicationContext();
		MatchListAdapter.imageLoader = new ImageLoader(new SoccerImageCache(fragmentActivity));
		context = fragmentActivity;
	}

	@Override
	public final int getCount() {
		return matches.size();
	}

	@Override
	public final Object getItem(final int n) {
		return matches.get(n);
	}

	@Override
	public final long getItemId(final int n) {
		// The row id is the match's matchId, not its position, so it stays with the match when the
		// list is reordered.
		return matches.get(n).matchId;
	}

	@Override
	public final View getView(final int n, View view, final ViewGroup viewGroup) {
		MatchViewHolder tag;
		// Child views are inflated and looked up only for new rows; recycled rows reuse the holder
		// stored in their tag.
		if (view == null) {
			view = inflater.inflate(R.layout.matchinfo_item, null);
			tag = new MatchViewHolder();
			tag.team1Name = (TextView) view.findViewById(R.id.tvNameTeam1);
			tag.team1Ratio = (TextView) view.findViewById(R.id.tvRatioWin1);
			tag.team2Name = (TextView) view.findViewById(R.id.tvNameTeam2);
			tag.team2Ratio = (TextView) view.findViewById(R.id.tvRatioWin2);
			tag.team1Logo = (ImageView) view.findViewById(R.id.imgIconTeam1);
			tag.team2Logo = (ImageView) view.findViewById(R.id.imgIconTeam2);
			tag.startTimeText = (TextView) view.findViewById(R.id.tvStartTime);
			tag.countdownText = (TextView) view.findViewById(R.id.tvCountTime);
			tag.drawText = (TextView) view.findViewById(R.id.tvDraw);
			view.setTag(tag);
		} else {
			tag = (MatchViewHolder) view.getTag();
		}

		final Match match = matches.get(n);
		tag.team1Name.setText(match.homeTeam);
		context.getResources();
		final String s = "Chủ thắng";
		final Object[] array = {
			match.venue
		};
		// Each label gets its value appended in bold with color FAC856 through Html.fromHtml. Home
		// win, away win and draw take their values from venue, result and referee.
		Spanned fromHtml = Html.fromHtml(String.format(
				s + " <b><font color=#FAC856> %1$s </font> </b>", array));
		tag.team1Ratio.setText(fromHtml);
		context.getResources();
		final String s2 = "Khách thắng";
		final Object[] array2 = {
			match.result
		};
		fromHtml = Html.fromHtml(String.format(
				s2 + " <b><font color=#FAC856> %1$s </font> </b>", array2));
		tag.team2Name.setText(match.awayTeam);
		tag.team2Ratio.setText(fromHtml);
		context.getResources();
		final String s3 = "Hòa";
		final Object[] array3 = {
			match.referee
		};
		fromHtml = Html.fromHtml(String.format(
				s3 + " <b><font color=#FAC856> %1$s </font> </b>", array3));
		tag.drawText.setText(fromHtml);
		final long startTime = match.startTime;
		final Date date = new Date(startTime);
		// The start time is shown as day-month and a 24-hour clock in the device's default time
		// zone.
		final String format = new SimpleDateFormat("dd-MM HH:mm").format(date);
		tag.startTimeText.setText(format);

		// Countdown until the match start time, as [days "N "]HH:mm:ss
		final long diff = match.startTime - match.updatedAt;
		final TextView countdownText = tag.countdownText;
		// Whole seconds remaining. A start at or before updatedAt leaves the countdown blank.
		// Example: a 90,061,000 ms gap gives 90,061 s. That splits into 1 day, 1 hour, 1 minute
		// and 1 second, shown as 1N 01:01:01.
		final long n2 = diff / 1000L;
		Object format3;
		if (n2 <= 0L) {
			format3 = "";
		} else {
			final int n3 = (int) TimeUnit.SECONDS.toDays(n2);
			// Each smaller unit subtracts the larger units already taken, so hours stay below 24
			// and minutes and seconds below 60. The day part appears only when it is at least one.
			final long hours = TimeUnit.SECONDS.toHours(n2) - TimeUnit.DAYS.toHours(n3);
			final long minutes = TimeUnit.SECONDS.toMinutes(n2) - TimeUnit.DAYS.toMinutes(n3) - TimeUnit.HOURS
					.toMinutes(hours);
			final long seconds = TimeUnit.SECONDS.toSeconds(n2) - TimeUnit.DAYS.toSeconds(n3) - TimeUnit.HOURS
					.toSeconds(hours) - TimeUnit.MINUTES.toSeconds(minutes);
			String s4 = "";
			if (n3 > 0) {
				s4 = String.valueOf("") + String.format("%d", n3) + "N ";
			}
			final Object[] array4 = {
					hours
			};
			final String string = String.valueOf(s4) + String.format("%02d", array4) + ":";
			final Object[] array5 = {
					minutes
			};
			final String string2 = String.valueOf(string) + String.format("%02d", array5) + ":";
			final Object[] array6 = {
					seconds
			};
			format3 = String.valueOf(string2) + String.format("%02d", array6);
		}
		countdownText.setText((CharSequence) format3);
		// Logo file names come from the status and round fields, under the doibong folder of
		// AppConstants.bongdaLogoLink. Both logos go through the shared static loader.
		MatchListAdapter.imageLoader.display(String.valueOf(AppConstants.bongdaLogoLink) + "/doibong/" + match.status + ".png", tag.team1Logo);
		MatchListAdapter.imageLoader.display(String.valueOf(AppConstants.bongdaLogoLink) + "/doibong/" + match.round + ".png", tag.team2Logo);

		return view;
	}

	public final void startRefresh() {
		// Any earlier timer is cancelled first, so only one refresh ticks at a time. The first run
		// comes after one second, then one every second.
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
		refreshTimer = new Timer();
		refreshTask = new RefreshTask();
		refreshTimer.scheduleAtFixedRate(refreshTask, 1000L, 1000L);
	}

	public final void stopRefresh() {
		// Cancels and clears both the timer and the task. Calling it when nothing is running
		// changes nothing.
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
		refreshTimer = null;
		if (refreshTask != null) {
			refreshTask.cancel();
		}
		refreshTask = null;
	}

	/**
	 * Runs on the Timer's background thread, so each tick only posts a TimeIncrementTask to the UI
	 * thread through the context cast to Activity.
	 */
	final class RefreshTask extends TimerTask {
		final MatchListAdapter adapter = MatchListAdapter.this;

		@Override
		public final void run() {
			((Activity) context).runOnUiThread(new TimeIncrementTask(this));
		}
	}

	static final class MatchViewHolder {
		ImageView	team1Logo;
		TextView	team1Name;
		TextView	team1Ratio;
		ImageView	team2Logo;
		TextView	team2Name;
		TextView	team2Ratio;
		TextView	startTimeText;
		TextView	countdownText;
		TextView	drawText;
	}
}

/*
 * Activity that shows lottery results for one date. onCreate inflates the layout, wires the
 * previous-day, next-day, date-picker and today controls, and prints the starting date.
 * onFirstResume posts the first request. Results arrive through onLotteResult, which hides the
 * loading indicator and runs LotteResultRunnable on the UI thread, or shows a toast when the
 * result is null. The static showResult writes each prize row and builds ten last-digit rows,
 * where row d lists the final digits of every number whose tens digit is d. selectedDate holds the
 * date on screen and is replaced by each result's date.
 */
package com.telrorix.testdex;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import archer.common.lotte.ILotteResult;

import com.brinelor.gamefun.choibaionline.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

public class MessageSink extends BaseActivity implements LotteryListener {
	/**
	 * Starts as the current moment and is overwritten with each result's date in showResult. It is
	 * package-visible, so classes in this package that hold the activity can read it.
	 */
	Date selectedDate = Calendar.getInstance().getTime();
	private TextView dateText;
	private Button selectDateButton;
	private ImageView prevDayImage;
	private ImageView nextDayImage;
	private Button todayButton;
	DatePickerDialog.OnDateSetListener dateSetListener = new DatePickListener(this);

    @Override
    protected final boolean useLoadingDialog() {
        // Opts into the base activity's loading dialog; onLotteResult calls hideLoading on success
        // and on failure alike.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		setContentView(R.layout.lottery_result);
		String title = this.getString(R.string.header_lotte);
		this.setupHeader(title, false);
		dateText = (TextView) this.findViewById(R.id.tv_selectDate);
		selectDateButton = (Button) this.findViewById(R.id.btn_selectDate);
		prevDayImage = (ImageView) this.findViewById(R.id.img_prev_day);
		nextDayImage = (ImageView) this.findViewById(R.id.img_next_day);
		prevDayImage.setOnClickListener(new PreviousDayClickListener(this));
		nextDayImage.setOnClickListener(new NextDayClickListener(this));
		selectDateButton.setOnClickListener(new DatePickerClickListener(this));
		todayButton = (Button) this.findViewById(R.id.btn_today);
		todayButton.setOnClickListener(new CurrentDateClickListener(this));
		// Shows today's date until the first result replaces it with the date that result carries.
		this.showDate(selectedDate);
	}

	@Override
	protected final void onFirstResume() {
		super.onFirstResume();
		// The latest result is requested here, after onCreate has looked up the views that the
		// reply will fill.
		this.postRunnable(new LatestLotteryRequestRunnable(this));
	}

	private void showDate(final Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int day0 = cal.get(Calendar.DATE);
		int month = cal.get(Calendar.MONTH);
		int year = cal.get(Calendar.YEAR);
		// Day and month are not zero-padded, and the month is shifted by one because
		// Calendar.MONTH is zero-based; day 5 with Calendar month 2 prints as "5-3-" followed by
		// the year.
		StringBuffer buffer = new StringBuffer();
		buffer.append(String.valueOf(day0)).append("-");
		buffer.append(String.valueOf(month + 1)).append("-");
		buffer.append(String.valueOf(year));
		dateText.setText(buffer.toString());
	}

	// Builds a date for the given day, month and year at the current hour and minute
	static Date createDate(int day, int month, int year) {
		Calendar cal = Calendar.getInstance();
		// The Date constructor takes years since 1900 and a zero-based month, so a caller's year
		// 2000 becomes 100, and month must already be zero-based. Day, month and year come from
		// the caller; only the hour and minute come from the clock.
		return new Date(year - 1900, month, day, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
	}

	@Override
	public final void onLotteResult(ILotteResult lotteResult) {
		// Hidden before branching, so the indicator goes away whether the result is null or not.
		this.hideLoading();
		
		if (lotteResult != null) {
			// The view updates run through runOnUiThread, so they happen on the UI thread
			// whichever thread delivers the result.
			this.runOnUiThread(new LotteResultRunnable(this, lotteResult));
		} else {
			this.getResources();
			Toaster.showToast(this, "Không thể lấy được kết quả từ server…");
		}
	}

	// Fills the prize rows and the table of last digits
	static void showResult(MessageSink activity, ILotteResult lotteResult) {
		// A null result leaves every label and the date untouched.
		if (lotteResult != null) {
			activity.selectedDate = lotteResult.getDate();
			activity.showDate(activity.selectedDate);
			MessageSink.setPrizeText(activity.findViewById(R.id.tv_xoso_prize0), lotteResult.getSpecialPrize());
			MessageSink.setPrizeText(activity.findViewById(R.id.tv_xoso_prize1), lotteResult.getFirstPrize());
			MessageSink.setPrizeText(activity.findViewById(R.id.tv_xoso_prize2), lotteResult.getSecondPrizes());
			MessageSink.setPrizeText(activity.findViewById(R.id.tv_xoso_prize3), lotteResult.getThirdPrizes());
			MessageSink.setPrizeText(activity.findViewById(R.id.tv_xoso_prize4), lotteResult.getFourthPrizes());
			MessageSink.setPrizeText(activity.findViewById(R.id.tv_xoso_prize5), lotteResult.getFifthPrizes());
			MessageSink.setPrizeText(activity.findViewById(R.id.tv_xoso_prize6), lotteResult.getSixthPrizes());
			MessageSink.setPrizeText(activity.findViewById(R.id.tv_xoso_prize7), lotteResult.getSeventhPrizes());
			// Each call fills the row for one tens digit, 0 to 9, from all nine prize groups,
			// including the eighth even when its row is hidden.
			MessageSink.showLastDigits(0, (TextView) activity.findViewById(R.id.tv_zero_end), lotteResult);
			MessageSink.showLastDigits(1, (TextView) activity.findViewById(R.id.tv_one_end), lotteResult);
			MessageSink.showLastDigits(2, (TextView) activity.findViewById(R.id.tv_two_end), lotteResult);
			MessageSink.showLastDigits(3, (TextView) activity.findViewById(R.id.tv_third_end), lotteResult);
			MessageSink.showLastDigits(4, (TextView) activity.findViewById(R.id.tv_four_end), lotteResult);
			MessageSink.showLastDigits(5, (TextView) activity.findViewById(R.id.tv_five_end), lotteResult);
			MessageSink.showLastDigits(6, (TextView) activity.findViewById(R.id.tv_six_end), lotteResult);
			MessageSink.showLastDigits(7, (TextView) activity.findViewById(R.id.tv_seven_end), lotteResult);
			MessageSink.showLastDigits(8, (TextView) activity.findViewById(R.id.tv_eight_end), lotteResult);
			MessageSink.showLastDigits(9, (TextView) activity.findViewById(R.id.tv_nine_end), lotteResult);
			View eighthRow = activity.findViewById(R.id.xoso_row8);
			// The eighth row is shown and filled only when that prize group has at least one
			// entry. The early return skips the GONE below; otherwise the row is hidden.
			if (lotteResult.getEighthPrizes() != null && lotteResult.getEighthPrizes().length > 0) {
				eighthRow.setVisibility(View.VISIBLE);
				MessageSink.setPrizeText(activity.findViewById(R.id.tv_xoso_prize8), lotteResult.getEighthPrizes());
				return;
			}
			eighthRow.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds one row of the last-digit table. It gathers the units digits of every prize number
	 * whose tens digit equals digitValue, sorts them ascending and joins them with commas;
	 * duplicates are kept.
	 */
	private static void showLastDigits(int digitValue, TextView lastDigitsDisplay, ILotteResult lotteResult) {
		ArrayList<Integer> fixedList = new ArrayList<Integer>();
		StringBuilder builder = new StringBuilder();
		MessageSink.collectLastDigits(fixedList, digitValue, lotteResult.getSpecialPrize());
		MessageSink.collectLastDigits(fixedList, digitValue, lotteResult.getFirstPrize());
		MessageSink.collectLastDigits(fixedList, digitValue, lotteResult.getSecondPrizes());
		MessageSink.collectLastDigits(fixedList, digitValue, lotteResult.getThirdPrizes());
		MessageSink.collectLastDigits(fixedList, digitValue, lotteResult.getFourthPrizes());
		MessageSink.collectLastDigits(fixedList, digitValue, lotteResult.getFifthPrizes());
		MessageSink.collectLastDigits(fixedList, digitValue, lotteResult.getSixthPrizes());
		MessageSink.collectLastDigits(fixedList, digitValue, lotteResult.getSeventhPrizes());
		MessageSink.collectLastDigits(fixedList, digitValue, lotteResult.getEighthPrizes());
		// Example: for digitValue 3 and numbers ending in 37, 32 and 32, the list [7, 2, 2]
		// becomes [2, 2, 7] and prints "2,2,7".
		Collections.sort(fixedList);
		int count = 0;
		for (Integer itg : fixedList) {
			builder.append(String.valueOf(itg));
			// A single digit gets no comma; with n digits, a comma follows each of the first n-1.
			if(fixedList.size() > 1) {
				count ++;
				if(count < fixedList.size()) {
					builder.append(",");
				}
			}
		}
		// A row with no digits this day is cleared, not left with the previous day's.
		lastDigitsDisplay.setText((CharSequence) builder.toString());
	}

	// Adds the last digit of every number whose tens digit equals digitValue
	private static void collectLastDigits(ArrayList<Integer> lastDigitsList, int digitValue, String ... lotteNumbers) {
		// A null or empty group adds nothing.
		if (lotteNumbers != null && lotteNumbers.length != 0) {
			for (String prizeNumber : lotteNumbers) {
				String lastTwoDigits;
				int length2;
				// Only the last two characters count. Null, one-character or non-digit endings are
				// skipped, as are numbers whose tens digit differs; "12345" ends in "45", so it
				// adds 5 to row 4.
				if (prizeNumber == null || (length2 = prizeNumber.length()) < 2
						|| (lastTwoDigits = prizeNumber.substring(length2 - 2)).length() != 2
						|| !lastTwoDigits.matches("\\d\\d")
						|| Integer.parseInt(String.valueOf(lastTwoDigits.charAt(0))) != digitValue) {
					continue;
				}
				lastDigitsList.add(Integer.parseInt(String.valueOf(lastTwoDigits.charAt(1))));
			}
			return;
		}
	}


	/**
	 * Joins the non-null items with "-" into the label; {"123", null, "456"} shows "123-456".
	 */
	private static void setPrizeText(View view, String ... items) {
		TextView txt;
		String text = null;
		// A null view is ignored. A null or empty item array clears the label, and an array of
		// only nulls sets an empty string.
		if ((txt = (TextView) view) != null) {
			if (items != null && items.length != 0) {
				if (items != null) {
					StringBuffer buffer = new StringBuffer();
					int count = 0;
					while (count < items.length) {
						if (!(items[count] != null)) {
							++count;
							continue;
						}
						if (buffer.length() > 0) {
							buffer.append("-");
						}
						buffer.append(items[count]);
						++count;
					}
					text = buffer.toString();
				}
				txt.setText((CharSequence) text);
			} else {
				txt.setText((CharSequence) null);
			}
		}
	}



    @Override
    protected final Class<?> getNextActivityClass() {
		return HomeActivity.class;
	}

	@Override
    protected final ServerMessageHandler createTracker() {
		return new LotteryResultHandler(this);
	}
}

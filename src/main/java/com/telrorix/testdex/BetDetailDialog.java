/*
 * Shows a read-only summary of one bet ticket. The constructor only stores the stake, the bet
 * kind, the result code and the selections. initViews later binds these to the layout, fills the
 * list through BetTicketAdapter, multiplies the selections' weights into one combined odds figure
 * and turns the result code into a status line. totalOdds is only filled in by initViews, so it
 * holds nothing meaningful before that call.
 */
package com.telrorix.testdex;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import java.math.BigDecimal;
import java.util.List;

/**
 * @brief Show chi tiết cược tới người dùng
 */
public final class BetDetailDialog extends BaseDialog {

	private List<BetSelection> bets;
	private boolean isSingleBet;
	private int betAmount;	//Tổng số tiền cược
	/**
	 * Result code read by initViews: -1 means pending, 0 lost, -2 postponed and refunded; any
	 * other value is shown as the amount won.
	 */
	private int result;		//Kết quả thắng
	private float totalOdds;

	
	public BetDetailDialog(GameActivity3 activity, int ticketBet, boolean isSingleBet, int betResult,
			List<BetSelection> bets) {
		
		super(activity, R.layout.dlg_cuocitem_detail);
		
		this.betAmount = ticketBet;
		this.isSingleBet = isSingleBet;
		this.result = betResult;
		this.bets = bets;
	}
	
	private BetTicketAdapter ticketAdapter;
	
	@Override
	protected final void initViews() {	
		TextView tvBetType = (TextView) this.findViewById(R.id.tv_soccerbet_loaicuoc);
		TextView tvBetStatus = (TextView) this.findViewById(R.id.tv_soccerbet_status);
		TextView tvBetMoney = (TextView) this.findViewById(R.id.tv_soccerbet_betmoney);
		ListView tickets = (ListView) this.findViewById(R.id.lv_betticket_soccer);
		ImageView clickClose = (ImageView) this.findViewById(R.id.img_soccercuoc_close);
		TextView tvBetOdds = (TextView) this.findViewById(R.id.tv_soccerbet_odds);
		clickClose.setOnClickListener(new BetDetailCloseClickListener(this));		
		tvBetType.setText(this.isSingleBet ? "Cược Đơn" : "Cược Xiên");
		ticketAdapter = new BetTicketAdapter(context, this.bets, true);
		tickets.setAdapter(ticketAdapter);
		// "%,d" inserts the locale's grouping separators, so a stake of 1500000 shows as 1,500,000
		// in an English locale before the dollar sign.
		tvBetMoney.setText(String.format("Tiền cược: %s$", String.format("%,d", this.betAmount)));
		// The product starts at 1, so an empty selection list shows odds of 1.0; weights 1.25 and
		// 1.25 give 1.5625, which the half-up rounding to two places below turns into 1.56.
		this.totalOdds = 1;
		for (BetSelection bet : bets) {
			this.totalOdds *= bet.counter.weight;
		}
        this.totalOdds = new BigDecimal(this.totalOdds).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();		
		tvBetOdds.setText(String.format("Tỉ lệ chung: %s", String.valueOf(this.totalOdds)));
		// The two negative codes are matched before the else branch, so only codes other than -1,
		// 0 and -2 reach the winnings format.
		if (result == -1) {
			tvBetStatus.setText("Chưa xử lý");
		}
		else if (result == 0) {
			tvBetStatus.setText("Thua");
		}
		else if (result == -2) {
			tvBetStatus.setText("Trận đấu bị hoãn - Đã trả lại tiền.");
		}
		else {
			tvBetStatus.setText(String.format("Thắng: %s$", String.format("%,d", this.result)));
		}
	}
	



}

/*
 * Drives the soccer betting screen. A fragment container steps through three page modes: 0 is the
 * tournament list, 1 is one tournament and 2 is one match. A ticket list shows selectedBets, and
 * labels show the stake, the combined odds and the payout. Listener and task objects receive this
 * activity and reach its package-private fields and static helpers. Odds flow from selectedBets
 * into the static totalOdds and then into updateMoneyLabels, which multiplies the stake. Back
 * presses pop fragments, reset pageMode, then re-derive the title, header buttons and panel layout
 * from the new state.
 */
package com.telrorix.testdex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class HostActivity extends BaseActivity implements PaymentCallback {
	int betMoney;
	private int winMoney;
	Match selectedMatch;
	NamedValue selectedTournament;
	String rulesUrl = GuideActivity.baseUrl + "luatchoi/bongda.html";
	List<BetSelection> selectedBets = new ArrayList<BetSelection>();
	int pageMode = 0;
	/**
	 * Both indices start at -1 before any selection is recorded.
	 */
	int selectedMatchIndex = -1;
	int selectedBetIndex = -1;
	BettingFragment.SelectionListener oddsCallback = new SelectionListener(this);
	/**
	 * Static, so the combined odds are shared by every instance of this activity; updateTotalOdds
	 * rewrites it and updateMoneyLabels reads it.
	 */
	static float totalOdds = 0.0F;
	BetTicketAdapter ticketAdapter;
	Fragment tournamentFragment, detailFragment, currentFragment;
	FragmentManager fragmentManager;
    private Button backButton3;
    private TextView headerText;
    private TextView betMoneyText;
    private TextView winMoneyText;
    private TextView betTypeText;
    EditText betMoneyInput;
    TextView oddsText;
    private ListView ticketList;
    private RelativeLayout rightPanel;
    private RelativeLayout leftPanel;
    private ImageView ruleImage;
    private ImageView liveScoreButton;
    private ImageView soccerStatsButton;
    private Button betSubmitButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	    setContentView(R.layout.soccerbet);
	    backButton3 = (Button) findViewById(R.id.btn_back);
	    betMoneyInput = (EditText) findViewById(R.id.edit_betmoney);
	    betMoneyText = (TextView) findViewById(R.id.tv_soccer_betmoney);
	    winMoneyText = (TextView) findViewById(R.id.tv_soccer_winmoney);
	    oddsText = (TextView) findViewById(R.id.tv_soccer_sumodds);
	    headerText = (TextView) findViewById(R.id.tv_soccer_header);
	    betTypeText = (TextView) findViewById(R.id.tv_soccer_loaicuoc);
	    rightPanel = (RelativeLayout) findViewById(R.id.lo_RightPanel);
	    leftPanel = (RelativeLayout) findViewById(R.id.lo_LeftPanel);
	    ruleImage = (ImageView) findViewById(R.id.img_rule_soccer);
	    liveScoreButton = (ImageView) findViewById(R.id.btn_livescore);
	    soccerStatsButton = (ImageView) findViewById(R.id.btn_soccer_thongke);
	    
	    ruleImage.setOnClickListener(ruleClickListener);
	    liveScoreButton.setOnClickListener(liveClickListener);
	    
	    // Starts with the right panel gone and the left panel taking the whole row.
	    setPanelsVisible(false);
        
	    soccerStatsButton.setOnClickListener(new StatsClickListener(this));
	    
		betSubmitButton = (Button) findViewById(R.id.btn_betsummit);
		betSubmitButton.setOnClickListener(new BetSubmitClickListener(this));
	    
		fragmentManager = getSupportFragmentManager();
		fragmentManager.addOnBackStackChangedListener(new BackStackListener(this));
		// The tournament list is added when nothing was restored
		if (savedInstanceState == null || tournamentFragment == null) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			tournamentFragment = new TournamentFragment();
			// commitAllowingStateLoss lets the add go through even after state has been saved, at
			// the cost of the transaction possibly not being restored.
			transaction.add(R.id.fl_maincontainer, tournamentFragment, "GiaiDau").commitAllowingStateLoss();
			((TournamentFragment)tournamentFragment).selectListener = new ResultCallbackImpl(this);
		}
		((TournamentFragment)tournamentFragment).listener = tournamentListener;
		
		backButton3.setOnClickListener(new HostBackClickListener(this));
		
		betMoneyInput.addTextChangedListener(new AmountWatcher(this));
		updateTitle();
		
		// With an empty list at startup, this sets the bet-type label to its no-selection text.
		dismissDialogs();
		ticketList = (ListView) findViewById(R.id.lv_betticket);
		// The adapter is handed selectedBets itself, so changes to that list appear once the
		// adapter is notified.
		ticketAdapter = new BetTicketAdapter(this, selectedBets, false);
		ticketList.setAdapter(ticketAdapter);
		ticketAdapter.listener = new ItemRemovedListener(this);
		}
	
	private View.OnClickListener ruleClickListener = new RuleClickListener(this);
       
       private View.OnClickListener liveClickListener = new LiveScoreClickListener(this);
       
    // Shows the bet type for the number of selected bets
    protected final void dismissDialogs()
    {
    	// Zero bets give the no-selection label and one bet gives the single-bet label. Three bets
    	// give the combination label with the count, as "Cược Xiên(3)".
    	int count = selectedBets.size();
    	if (count == 0)
    	{
    	betTypeText.setText("Chưa chọn Kèo");
    	return;
    	}
    	if (count == 1)
    	{
    	betTypeText.setText("Cược Đơn");
    		return;
    	}
    	betTypeText.setText(String.format("Cược Xiên(%d)", count));
    }
	
	protected final void updateTitle() {
		String title = "";
		// Modes 1 and 2 leave the header blank when their selection is null, and any other mode
		// also blanks it.
		switch (pageMode) {
		case 0:
			title = "Danh sách giải đấu";
			break;
			
		case 1:
			if (selectedTournament != null) title = selectedTournament.text;
			break;
			
		case 2:
			if (selectedMatch != null)
				title = String.format("%s - %s", selectedMatch.homeTeam, selectedMatch.awayTeam).toUpperCase();
			break;

		default:
			break;
		}
		headerText.setText(title);
	}

	// Multiplies the odds of all selected bets, rounded to two decimals
	static void updateTotalOdds(HostActivity activity) {
		// An empty ticket yields 0, not the empty product 1, so the payout also becomes 0.
		if (activity.selectedBets.size() != 0) {
			totalOdds = 1.0F;
			for (BetSelection bet : activity.selectedBets) {
				totalOdds *= bet.counter.weight;
			}
			// Going through BigDecimal rounds half-up to two places: three bets at 1.5 give 3.375,
			// which shows as 3.38.
			totalOdds = new BigDecimal(totalOdds).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
		} else {
			totalOdds = 0.0F;
		}
		// Also refreshes the stake and payout labels, because the payout depends on totalOdds.
		activity.oddsText.setText(String.format("Tỉ lệ chung: %s", String.valueOf(totalOdds)));
		activity.updateMoneyLabels();
	}
	
	//////////////////////////////////////////////
	// EVENT HANDLERS
	//////////////////////////////////////////////
	MatchListFragment.MatchSelectListener tournamentListener = new TournamentSelectListener(this);
	
	@Override
	protected final ServerMessageHandler createTracker() {
		return new ItemListPacketHandler(this);
	}

	/**
	 * Lets helpers schedule a BetIndexTask for the given index through the activity's
	 * postRunnable.
	 */
	static void postBetIndexTask(HostActivity activity, int index) {
		activity.postRunnable(new BetIndexTask(activity, index));
	}

	@Override
	public final void onPaymentListsLoaded(ArrayList paymentOptions, ArrayList methodTypes){
		// Each payment callback hides the loading indicator first, then posts its view updates
		// with runOnUiThread so they run on the UI thread whatever thread delivers the result.
		hideLoading();
		runOnUiThread(new PaymentListsLoadedTask(this, paymentOptions, methodTypes));
	}
	
	@Override
	public final void onPaymentListLoaded(ArrayList methodTypes) {
		hideLoading();
		runOnUiThread(new SortResultsTask(this, methodTypes));
	}

	@Override
	public final void onPaymentOptionsLoaded(ArrayList paymentOptions) {
		hideLoading();
		// An empty option list posts nothing; a null list would throw here.
		if (paymentOptions.size() == 0)return;
		runOnUiThread(new PaymentOptionsLoadedTask(this, paymentOptions));
	}
	
	@Override
	public final void onPaymentRequested(String info, boolean success) {
		hideLoading();
		runOnUiThread(new PaymentRequestedTask(this, info, success));
	}

	static void showPanels(HostActivity activity, boolean visible) {
		activity.setPanelsVisible(visible);
	}
	
	final void updateMoneyLabels() {
		// %,d groups digits with the locale's separator. The payout is the stake times totalOdds
		// truncated to int, so a stake of 1,000 at 3.38 shows 3,380.
		betMoneyText.setText(String.format("Tiền cược: %s$", String.format("%,d", betMoney)));
		winMoney = (int) (betMoney * totalOdds);
		winMoneyText.setText(String.format("Tiền thắng : %s$", String.format("%,d", winMoney)));
	}
	
	final void updateLiveButtons() {
		// Visibility of LiveScore & Rule buttons
		if (pageMode != 0) {
			liveScoreButton.setVisibility(View.GONE);
			ruleImage.setVisibility(View.GONE);
		} else {
			liveScoreButton.setVisibility(View.VISIBLE);
			ruleImage.setVisibility(View.VISIBLE);
		}
	}
	private void setPanelsVisible(boolean visible)
	{
		// When shown, the weights split the row 1:2 between the left and right panels. When
		// hidden, the right panel gets weight 0 and is gone while the left takes weight 3, that
		// is, the whole row. These params only apply if the parent is a LinearLayout.
		if (visible) {
			rightPanel.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
			leftPanel.setLayoutParams(lp);
			lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 2.0f);
			rightPanel.setLayoutParams(lp);	
		}
		else
		{
			rightPanel.setVisibility(View.GONE);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 0.0f);
			rightPanel.setLayoutParams(lp);	
			lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 3.0f);
			leftPanel.setLayoutParams(lp);	
		}
	}

	/**
	 * superBackPressed and superOnBackPressed let outside listeners run the default back behaviour
	 * without passing through the override below.
	 */
	static void superBackPressed(HostActivity activity) {
		activity.superOnBackPressed();
	}

	///////////////////////////////////////////////////////
	// Backstack handler
	///////////////////////////////////////////////////////

	@Override
	public void onBackPressed() {
		int count = selectedBets.size();
		switch (pageMode) {
		case 0:
			// Danh sách Giải đấu
			if (count == 0 ) {
				super.onBackPressed();
			} else {
				 DialogHelper m_Dialog = new InputDialog(
				 this, R.layout.dlg_confirm,
				 DialogHelper.ButtonType.Confirm,
				 "Bạn sẽ mất các Kèo đã chọn."
				 + "Bạn có thực sự muốn thoát không?");
				 m_Dialog.show();
				m_Dialog.callback = new ExitDialogListener(this);
			}
			break;
		case 1:
			fragmentManager.popBackStackImmediate();
			pageMode = 0;
			break;
			
		case 2:
			// The mode is chosen before popping: a single back-stack entry means the pop returns
			// to the tournament list, and more entries mean it returns to the tournament page.
			pageMode = fragmentManager.getBackStackEntryCount() == 1 ? 0 : 1;
			fragmentManager.popBackStackImmediate();
			break;

		default:
			break;
		}
		// These run after every branch, including the default back and the dialog case. The
		// header, buttons and panels therefore follow pageMode and the back-stack size after any
		// pop.
		updateTitle();
		updateLiveButtons();
		setPanelsVisible(fragmentManager.getBackStackEntryCount() > 0);
	}

	final void updateLiveButtonsForPage() {
		updateLiveButtons();
	}

	private void superOnBackPressed() {
		super.onBackPressed();
	}
}

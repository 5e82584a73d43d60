/*
 * Lets the player pick a bet amount on a seek bar in steps of 500. The amount is capped by the
 * lower of the constructor limit and the session balance divided by the multiplier. initViews
 * computes that cap and the step count, then hands the seek bar and the two image buttons to
 * listener objects built with this dialog. updateBet turns a step index into an amount and shows
 * both the amount and the amount times the multiplier. onConfirm passes any nonzero amount to the
 * public listener, so the listener must be set before the player can confirm.
 */
package com.telrorix.testdex;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

public final class BetMoneyDialog extends DialogHelper {
  int maxStep;
  
  int stepCount;
  
  SeekBar seekBar;
  
  public OnBetListener listener;
  
  private int betAmount;
  
  private TextView betMoneyView;
  
  private TextView maxBetView;
  
  private int multiplier;
  
  private ImageView increaseButton;
  
  private ImageView decreaseButton;
  
  private int stepSize;
  
  private TextView sumBetView;
  
  private int maxMoney;
  
  public BetMoneyDialog(BaseActivity paramBaseActivity, int paramInt1, int paramInt2) {
    super(paramBaseActivity, R.layout.dlg_betlottemoney);
    this.stepSize = 500;
    this.multiplier = paramInt1;
    this.maxMoney = paramInt2;
  }
  
  @Override
  protected final void initViews() {
    super.initViews();
    this.seekBar = (SeekBar)findViewById(R.id.seekbar_betmoney);
    this.betMoneyView = (TextView)findViewById(R.id.tv_betMoney);
    this.maxBetView = (TextView)findViewById(R.id.tv_maxbetmoney);
    this.sumBetView = (TextView)findViewById(R.id.tv_sumBetmoney);
    this.decreaseButton = (ImageView)findViewById(R.id.img_decreaseBet);
    this.increaseButton = (ImageView)findViewById(R.id.img_increaseBet);
    // Dividing the balance by the multiplier keeps the shown total, amount times multiplier,
    // within the balance. For example, a balance of 10000 with a multiplier of 4 caps the amount
    // at 2500.
    int i = GameSocketClient.getInstance().getCurrentSessionInfo().getBalance() / this.multiplier;
    this.maxMoney = Math.min(this.maxMoney, i);
    this.maxBetView.setText(String.format("%s$", new Object[] { String.format("%,d", new Object[] { Integer.valueOf(this.maxMoney) }) }));
    // A partial last step counts as a whole step. With maxMoney 2300 there are 4 full steps of 500
    // and a remainder of 300, so maxStep is 5.
    i = this.maxMoney / this.stepSize;
    int j = this.maxMoney % this.stepSize;
    this.maxStep = i + ((j == 0) ? 0 : 1);
    this.seekBar.setMax(this.maxStep);
    this.seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
    this.increaseButton.setOnClickListener(new IncreaseClickListener(this));
    this.decreaseButton.setOnClickListener(new DecreaseClickListener(this));
  }
  
  /**
   * The top step snaps to maxMoney rather than to maxStep times 500. With maxMoney 2300, step 5
   * gives 2300 instead of 2500, while step 4 gives 2000.
   */
  protected final void updateBet(int paramInt) {
    if (paramInt == this.maxStep) {
      this.betAmount = this.maxMoney;
    } else {
      this.betAmount = this.stepSize * paramInt;
    } 
    this.betMoneyView.setText(String.format("%s$", new Object[] { String.format("%,d", new Object[] { Integer.valueOf(this.betAmount) }) }));
    this.sumBetView.setText(String.format("%s$", new Object[] { String.format("%,d", new Object[] { Integer.valueOf(this.betAmount * this.multiplier) }) }));
  }
  
  @Override
  protected final void onConfirm() {
    // Step zero, and the initial state, leave the amount at 0. That case returns here, so a zero
    // bet never reaches the listener.
    if (this.betAmount == 0)
      return; 
    this.listener.onBet(this.betAmount);
  }
  
  @Override
  public final void setupWindow() {
    super.setupWindow();
    // Sizes the window to 85% of the first dimension returned by getScreenSize and 65% of the
    // second.
    int i = (int)(GameUtils.getScreenSize(this.context)[0] * 0.85D);
    int j = (int)(GameUtils.getScreenSize(this.context)[1] * 0.65D);
    getWindow().setLayout(i, j);
  }
  
  public static interface OnBetListener {
    void onBet(int param1Int);
  }
}

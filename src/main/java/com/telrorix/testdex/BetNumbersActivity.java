/*
 * Hosts the three-digit number bet screen: onCreate reads the bet type ordinal and money limit
 * from the intent and gives the submit button to SubmitBetClickListener. That listener and
 * SelectionListener2 fill selectedNumbers, errorMessage and selectedIndex here, and
 * RefreshBetRunnable later reads them with betType to send the bet.
 */
package com.telrorix.testdex;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.brinelor.gamefun.choibaionline.R;

public class BetNumbersActivity extends BaseActivity {
	private Button submitButton;
	EditText numbersInput;
	LodeType betType;
	String[] selectedNumbers;
	int selectedIndex;
    String errorMessage;
    BetMoneyDialog confirmDialog2;
    /**
     * Stays 0 when the extra is absent, since Bundle.getInt then returns 0.
     */
    int maxBetMoney = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.bet3cang);
		 this.setupHeader("Lô/Đề 3 càng",true);

		 Bundle bundle = getIntent().getExtras();
		 int lodeIndex = bundle.getInt("lodeType");
		 maxBetMoney = bundle.getInt("maxBetMoney");
		 this.betType = LodeType.values()[lodeIndex];

		 numbersInput = (EditText)findViewById(R.id.edit_betNumbers);
		 submitButton = (Button)findViewById(R.id.btn_submitBet);
		 submitButton.setOnClickListener(new SubmitBetClickListener(this));
	}

    @Override
    protected final ServerMessageHandler createTracker() {
        return new ServerMessageHandler(this);
    }

    @Override
    protected final String getUserToken()
    {
    	return GuideActivity.baseUrl + "luatchoi/chonso.html"; 
    }
}

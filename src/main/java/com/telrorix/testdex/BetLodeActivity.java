/*
 * Shows the number grid for one lode bet type and keeps a status line listing the picks. onCreate
 * reads the type ordinal and money limit from the intent extras, fills the grid through
 * NumberGridAdapter and sends submit clicks to BetConfirmListener. The picks and the status view
 * are static, so updateStatus can run without an instance, but only after onCreate has set
 * statusView.
 */
package com.telrorix.testdex;

import android.os.Bundle;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.ArrayList;

public class BetLodeActivity extends BaseActivity {
    private GridView gridView;
    private Button submitButton;
    private static TextView statusView;
    /**
     * Shared by every instance and not cleared in this class, so picks stay until other code
     * empties the list.
     */
    public static ArrayList<String> selectedNumbers = new ArrayList<String>();
    String title;
    LodeType betType;
    String[] numbers;
    int maxBet = 0;
    BetMoneyDialog confirmDialog3;
    int maxBetMoney;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.betlode);
        Bundle bundle = getIntent().getExtras();
        int lodeIndex = bundle.getInt("lodeType");
        this.maxBet = bundle.getInt("maxBetMoney");
        // The extra holds an ordinal, so an index outside LodeType.values() throws
        // ArrayIndexOutOfBoundsException.
        this.betType = LodeType.values()[lodeIndex];
        this.setupHeader(String.format("Đặt cược (Loa\u0323i: %s)",betType.toString()),true);
        this.gridView = (GridView)findViewById(R.id.gv_betlode);
        submitButton = (Button)findViewById(R.id.btn_submitBet);
        this.statusView = (TextView) findViewById(R.id.tv_betstatus);
        this.statusView.setText("Bạn chưa chọn số nào");

        if(betType == LodeType.DeDau || betType == LodeType.DeCuoi)
            this.gridView.setNumColumns(5);
        NumberGridAdapter gridAdapter = new NumberGridAdapter(this, betType);
        this.gridView.setAdapter(gridAdapter);

        submitButton.setOnClickListener(new BetConfirmListener(this));
    }
    public static void updateStatus()
    {
    	if(selectedNumbers.size() == 0)
		{
			BetLodeActivity.statusView.setText("Bạn chưa chọn số nào");
		}
		else
		{
			StringBuilder sb = new StringBuilder() ;
			// Up to ten picks are joined with dashes, so 12, 34 and 56 become 12-34-56. With more
			// than ten, the first pass keeps the current status text and adds the limit note only
			// if no parenthesis is there yet, so repeated calls don't stack it.
			for(int i=0; i< selectedNumbers.size();)
			{
				if(selectedNumbers.size() <= 10)
				{
					sb.append(selectedNumbers.get(i));
					if( i < selectedNumbers.size() -1)
						sb.append("-");
					i++;
				}
				else
				{
					String string = statusView.getText().toString();
					if(string.contains("("))
					{
						sb.append(string);
					}
					else
					{
						sb.append(string);
						sb.append("(Tối đa đặt 10 số 1 lần)");
					}
					
					break;
				}
			}
			if(selectedNumbers.size() > 10)
			{
				statusView.setText(sb.toString());
			}
			else
			{
				statusView.setText("Bạn chọn các số : "+sb.toString());
			}
		}
    	
    }
	@Override
	protected final String getUserToken()
	{
	  return GuideActivity.baseUrl + "luatchoi/chonso.html";
	}
}

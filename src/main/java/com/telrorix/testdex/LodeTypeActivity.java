package com.telrorix.testdex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.brinelor.gamefun.choibaionline.R;

// Lớp màn hình chọn các kiểu cược lô đề(kế thừa lớp BaseActivity)
public class LodeTypeActivity extends BaseActivity implements AdapterView.OnItemClickListener, CardCallback
{
	private GridView	lodeGrid;
	private Button statButton;

	// Cho các kiểu cược vào mảng lodeNames
	private String[]	lodeNames	= new String[LodeType.values().length];
	// Cho hệ số nhân đặt cược tương ứng với từng kiểu đặt cược vào mảng lodeRates
	private float[]		lodeRates	= new float[LodeType.values().length];
	// Cho giá trị số tiền tối đa cho từng kiểu đặt cược vào mảng maxBets
	private int[] maxBets = new int[9];

	// Hàm onCreate của lớp LodeTypeActivity(Kế thừa và tùy biến hàm của lớp cha)
	// Lấy về số lượng các kiểu đặt cược, hệ số tính từ enum LodeType.
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lodetype);

		setupHeader("Chơi Lô Đề", true);

		lodeGrid = (GridView) findViewById(R.id.gv_lodetype);

		statButton = (Button) findViewById(R.id.btn_statLode);
		statButton.setOnClickListener(new StatClickListener(this));

		// Grid positions follow enum declaration order, so a position equals the matching LodeType
		// ordinal.
		for (int i = 0, j = LodeType.values().length; i < j; i++)
		{
			lodeNames[i] = LodeType.values()[i].toString();
			lodeRates[i] = LodeType.values()[i].rate;
		}

		RatioAdapter radiosAdapter = new RatioAdapter(this, lodeNames, lodeRates);
		lodeGrid.setAdapter(radiosAdapter);
		lodeGrid.setOnItemClickListener(this);
	}

	@Override
	protected final void onFirstResume()
	{
		// Asks the server for the maximum bet of each bet type once, on the first resume.
		postRunnable(new SendRequestRunnable(this));
	}

	@Override
	protected final ServerMessageHandler createTracker()
	{
		return new IntArrayPacketHandler(this);
	}

	// Hàm định loại cho mục đặt cược (khi người dùng click vào 1 mục đặt cược bất kì)
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Nếu kiểu cược là Lô 3 càng, Đề 3 càng thì gọi BetNumbersActivity.class
		// Ngược lại thì gọi BetLodeActivity.class
		Intent intent;

		// Relies on the grid position being equal to the LodeType ordinal.
		if (position == LodeType.Lo3Cang.ordinal() || position == LodeType.De3Cang.ordinal())
		{
			intent = new Intent(this, BetNumbersActivity.class);
		}
		else
		{
			intent = new Intent(this, BetLodeActivity.class);
		}

		// Gửi dữ liệu đi
		intent.putExtra("lodeType", position);
		// position indexes maxBets directly, so the array must have one entry for each grid item.
		intent.putExtra("maxBetMoney", maxBets[position]);
		startActivity(intent);
	}

	@Override
	public final void onCardsReceived(int[] betRanks)
	{
		hideLoading();
		// The received array replaces the defaults entirely; it is not merged with them.
		maxBets = betRanks;
	}

	// Lấy về URL của trang luật chơi Lô đề
	@Override
	protected final String getUserToken()
	{
		return GuideActivity.baseUrl + "luatchoi/chonso.html";
	}
}

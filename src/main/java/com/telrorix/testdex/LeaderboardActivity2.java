/*
 * Shows a leaderboard for the GameType whose ordinal comes in the launching intent. onCreate fills
 * the header from the current session, builds a LeaderboardAdapter over the entries list and sets
 * the title. onFirstResume then posts the first request, which differs for DAI_GIA. The tab
 * buttons post a PlayCardTask carrying a tab number. Results arrive through onPageUpdated and
 * onListUpdated, which hand them to tasks run on the UI thread. Tapping a row opens ActivityHost
 * for the player's own name and friend options for anyone else.
 */
package com.telrorix.testdex;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardActivity2 extends BaseActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener, LeaderboardListCallback {

	private Button prevButton;
	private Button nextButton;
	private TextView titleView;
	private ListView listView;
	LeaderboardAdapter adapter;
	GameType category;
	SendMailDialog dialog;

	List<TableConfig> entries = new ArrayList<TableConfig>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.leaderboard_item);
		// The extra must be present and must be a valid ordinal, or indexing values() throws. The
		// same ordinal later indexes R.array.leaderboard_items for the title, so that array needs
		// an entry for each category used.
		this.category = GameType.values()[this.getIntent().getExtras().getInt("leaderBoardCategory")];

		((TextView) findViewById(R.id.headerPlayerName)).setText(GameSocketClient.getInstance().getCurrentSessionInfo().getUsername());
		((TextView) findViewById(R.id.headerPlayerCredits)).setText(String.format(
			"%,d", GameSocketClient.getInstance().getCurrentSessionInfo().getBalance()));

		TextView pointTextView = (TextView) findViewById(R.id.headerPlayerPoint);
		ImageView pointIconView = (ImageView) findViewById(R.id.headerPlayerPointIcon);

		// DAI_GIA hides both the point text and its icon; every other category shows them.
		if (this.category == GameType.DAI_GIA) {
			pointTextView.setVisibility(View.GONE);
			pointIconView.setVisibility(View.GONE);
		} else {
			pointTextView.setVisibility(View.VISIBLE);
			pointIconView.setVisibility(View.VISIBLE);
		}

		this.listView = (ListView) findViewById(R.id.list);
		this.adapter = new LeaderboardAdapter(this, this.category,
			this.entries,
			getResources().getDrawable(R.drawable.champion_badge),
			getResources().getDrawable(R.drawable.second_champion_badge),
			getResources().getDrawable(R.drawable.third_champion_badge));
		this.listView.setAdapter(this.adapter);
		this.listView.setOnItemClickListener(this);

		((ImageView) findViewById(R.id.img_back)).setOnClickListener(this);

		this.prevButton = (Button) findViewById(R.id.btn_dandau);
		this.nextButton = (Button) findViewById(R.id.btn_danglen);
		// Only the starting look of nextButton is set here. prevButton gets its highlight in
		// onFirstResume, together with the first request.
		this.nextButton.setBackgroundResource(R.drawable.btn_dialog_inactive);
		this.titleView = (TextView) findViewById(R.id.gameTitle);

		String[] gameNames = getResources().getStringArray(R.array.leaderboard_items);
		this.titleView.setText(gameNames[this.category.ordinal()]);
	}

	@Override
	protected final void onFirstResume() {
		// Listeners are attached only outside DAI_GIA, so in that category the hidden buttons
		// never respond.
		if (this.category != GameType.DAI_GIA) {
			this.prevButton.setOnClickListener(this);
			this.nextButton.setOnClickListener(this);
			// The first request passes 2, the same tab value btn_dandau sends, which matches the
			// highlighted prevButton.
			postRunnable(new ReturnToLobbyRunnable(this));
			this.prevButton.setBackgroundDrawable(
				getResources().getDrawable(R.drawable.btn_dialog_clicked));
		} else {
			// DAI_GIA has no tab buttons - hide them
			this.prevButton.setVisibility(View.GONE);
			this.nextButton.setVisibility(View.GONE);
			postRunnable(new LeaveRoomRunnable(this));
		}
	}

	@Override
	protected final ServerMessageHandler createTracker() {
		return new ResultPacketHandler2(this);
	}

	@Override
	public void onClick(View v) {
		// Only img_back returns before posting. btn_dandau posts 2 and btn_danglen posts 1, and
		// each click swaps which button looks inactive.
		int tab = 0;
		switch (v.getId()) {
			case R.id.img_back:
				onBackPressed();
				return;
			case R.id.btn_dandau:
				tab = 2;
				this.nextButton.setBackgroundDrawable(
					getResources().getDrawable(R.drawable.btn_dialog_inactive));
				this.prevButton.setBackgroundDrawable(
					getResources().getDrawable(R.drawable.btn_dialog_normal));
				break;
			case R.id.btn_danglen:
				tab = 1;
				this.nextButton.setBackgroundDrawable(
					getResources().getDrawable(R.drawable.btn_dialog_normal));
				this.prevButton.setBackgroundDrawable(
					getResources().getDrawable(R.drawable.btn_dialog_inactive));
				break;
		}
		postRunnable(new PlayCardTask(this, (byte) tab));
	}

	@Override
	public final void onPageUpdated(ArrayList result, final int tournamentId, final int tableId,
									final int pageNumber, final byte sortOrder) {
		// The task takes sortOrder before pageNumber, the reverse of this method's parameter
		// order, so keep the two lists aligned when editing.
		runOnUiThread(new ListUpdateTask(this, result, tournamentId, tableId, sortOrder, pageNumber));
	}

	@Override
	public final void onListUpdated(ArrayList result, final int tableId, final byte flag) {
		// The task takes flag before tableId, again swapped relative to the parameters.
		runOnUiThread(new UpdatePlayersTask(this, result, flag, tableId));
	}

	// Shows the header image for the given catalog item, if a drawable is available
	static void showHeaderPlayerImage(LeaderboardActivity2 activity, byte itemId) {
		ImageView imageView = (ImageView) activity.findViewById(R.id.headerPlayerImage);
		// The catalog item is looked up by itemId and its name is used as the asset to load. A
		// null drawable leaves the current image in place and adds no click listener.
		Drawable drawable = GameUtils.loadAssetDrawable(activity, ClassCatalog.getInstance().items.get(itemId).name);
		if (drawable != null) {
			imageView.setImageDrawable(drawable);
			imageView.setOnClickListener(new OpenActivityClickListener(activity));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A null row is ignored.
		final TableConfig entry = (TableConfig) parent.getItemAtPosition(position);

		if (entry == null) {
			return;
		}

		// Check if this is the current player's own entry
		boolean isMyEntry = entry.name.equalsIgnoreCase(
			GameSocketClient.getInstance().getCurrentSessionInfo().getUsername());

		if (isMyEntry) {
			// Open profile detail view for own entry
			Intent intent = new Intent(this, ActivityHost.class);
			startActivity(intent);
		} else {
			// Show options for other players
			FriendOptionsList options = new FriendOptionsList(this, entry.flag);
			options.show();
			// The listener is assigned after show(), so the options list has none while it first
			// appears.
			options.listener = new ActionHandler(this, entry);
		}
	}

	@Override
	public final void onAction() {
		// The send-mail dialog is dismissed before the success toast appears.
		this.dialog.dismiss();
		getResources();
		Toaster.showToast(this, "Thư đã gửi thành công");
	}

	@Override
	public final void onResult(final String playerName) {
		// The missing player's name is formatted into the toast text.
		getResources();
		Toaster.showToast(this, String.format(
			"Người chơi %s không tồn tại.", playerName));
	}
}

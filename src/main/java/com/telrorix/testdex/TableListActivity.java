/*
 * Shows the current room's tables in a grid, joins a table when it is tapped, and shows dialogs
 * for why the player left a previous table or why entry was refused. onListEvent builds the whole
 * row list. The other server events patch single rows, which findTable locates by their rank
 * field. onByteEvent opens one of two game activities depending on a status byte. Six dialog
 * fields are read by isDialogShowing and dismissed on stop and destroy, so any new dialog kind
 * must be added to both places.
 */
package com.telrorix.testdex;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists the tables of the current room as a grid and reacts to server events that fill or update
 * it. Server callbacks change tableList and then post a refresh with runOnUiThread, so views are
 * only touched on the UI thread; a new list replaces tableList whole, and the grid shows a copy
 * taken on the UI thread.
 */
public class TableListActivity extends RoomActivity implements GameServerListener, AdapterView.OnItemClickListener, TableCallback
{
    private GridView gridView;
    /**
     * shownTables holds the same row objects, so field changes made by events reach the adapter at
     * once. A row that is replaced, or a new list, shows only after the next copy.
     */
    private ArrayList<PlayerResult> tableList = new ArrayList<PlayerResult>();
    /**
     * Final because the adapter keeps this list; it is refilled in place and never replaced.
     */
    private final ArrayList<PlayerResult> shownTables = new ArrayList<PlayerResult>();
    private TableConfig2.TableSize tableSize;
	ShopItemDialog purchaseDialog;
	KickReason kickReason = null;
	/**
	 * Fixed when the activity is constructed, from the client's second code; a later change to
	 * that code does not update it.
	 */
	private RoomType gameMode = RoomTypeMapper.typeForLevel(GameSocketClient.getInstance().getSecondCode());
	private TableItemAdapter adapter = null;
	/**
	 * Set by requestItemInfo from the catalog lookup and may be null when nothing matches.
	 */
	GameItem searchedTable = null;
	
    /**
     * Each field keeps the most recent dialog of its kind so that isDialogShowing and
     * dismissDialogs2 can reach it; opening a new one overwrites the reference.
     */
    DialogHelper kickDialog = null; 
	DialogHelper timeoutDialog = null; 
	DialogHelper cashDialog = null; 
	DialogHelper vipDialog = null;
	InputDialog2 passwordDialog = null;
	
	@Override
    protected final boolean isDialogShowing()
    {
    	if(purchaseDialog != null && purchaseDialog.isShowing())
    		return true;
    	if(kickDialog != null && kickDialog.isShowing())
    		return true;
    	if(cashDialog != null && cashDialog.isShowing())
    		return true;
    	if(timeoutDialog != null && timeoutDialog.isShowing())
    		return true;
    	if( vipDialog != null && vipDialog.isShowing())
    		return true;
    	if( passwordDialog != null && passwordDialog.isShowing())
    		return true;
    	return super.isDialogShowing();
    }

	@Override
	protected final void onFirstResume()
	{
		postRunnable(new FirstResumeTask(this));
	}
	
	@Override
    protected final ServerMessageHandler createTracker()
    {
        return new PokerPacketHandler(this);
    }

	@Override
	protected void onCreate(Bundle saveInstanceState)
	{
		super.onCreate(saveInstanceState);
		setContentView(R.layout.table_game_list);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		Bundle extras = this.getIntent().getExtras();

		// reason the player left the last table, if any
		if(extras != null)
		{
			// The extra is parsed from its string form as a KickReason ordinal, so "2" selects
			// KickReason.values()[2]. A non-numeric or out-of-range value throws.
			Object obj = extras.get(BaseGameActivity.LEAVE_GAME_REASON);
			if(obj != null)
				kickReason = KickReason.values()[Integer.parseInt(obj.toString())]; 
		}
			
		setupHeader(GameUtils.getRoomTypeLabel(this, gameMode), true);
		// Solo rooms always get two-seat tables. Otherwise the first code picks the size, and any
		// code not listed falls back to four seats.
		if (gameMode == RoomType.SOLO)
		{
			tableSize = TableConfig2.TableSize.TABLE2;
		}
		else
		{
			switch (GameSocketClient.getInstance().getFirstCode()) {
				case 0:
				case 4:
				case 5:
				case 15:
				case 17:
				case 23:
					tableSize = TableConfig2.TableSize.TABLE4;
					break;
				case 1:
				case 2:
				case 6:
				case 3:
				case 14:
					tableSize = TableConfig2.TableSize.TABLE6;
					break;
				case 20:
				case 19:
					tableSize = TableConfig2.TableSize.TABLE2;
					break;
				default:
					tableSize = TableConfig2.TableSize.TABLE4;
					break;
			}
		}

		// The grid must be found before showFriendsLabel, which sets its adapter.
		gridView = (GridView) findViewById(R.id.gridViewlistTable);
		gridView.setOnItemClickListener(this);
		showFriendsLabel();
		dismissDialogs();
	}

	@Override
	public void onBackPressed() 
	{
		// super.onBackPressed is not called, so the default finish does not happen; the posted
		// task handles back instead.
		postRunnable(new BackPressedTask(this));
	}

	@Override
	public final void onFiveValueEvent(final int rank, final int total, final int name, final int money, final boolean ready)
	{
		// Events that arrive before the first list are dropped, because there is no row to patch.
		if(tableList == null || tableList.size() == 0)
			return;
		
		final PlayerResult player = findTable(rank);
		if(player == null)
			return;
		
		// total goes to points, name to group, and ready to winner. money is narrowed to a byte
		// that keeps only its low 8 bits, so 300 is stored as 44.
		player.points = total;
		player.group = name;
		player.status = (byte) money;
		player.winner = ready;
		runOnUiThread(new TableStateRefresher(this));
	}
	
	@Override
	public final void onByteBoolEvent(final byte rank, final boolean so)
	{
		if(tableList == null || tableList.size() == 0)
			return;
		
		final PlayerResult player = findTable(rank);
		if(player == null)
			return;
		
		player.folded = so;
		runOnUiThread(new TableFoldRefresher(this));
	}
	
	@Override
	public final void onPairEvent(final int rank, final int group)
	{
		if(tableList == null || tableList.size() == 0)
			return;
		
		final PlayerResult player = findTable(rank);
		if(player == null)
			return;
		
		// A group of 0 replaces the row with a new PlayerResult(rank, 0, 0), which discards its
		// points and flags. shownTables keeps the old object until the refresh copies the list
		// again.
		if(group == 0)
		{		
			int index = tableList.indexOf(player);
			tableList.set(index, new PlayerResult(rank, 0, 0));
		}
		else
			player.group = group;
		
		runOnUiThread(new TableGroupRefresher(this));
	}

	@Override
	public final void onListEvent(int result, ArrayList converter)
	{
		hideLoading();
		// The sign selects sorting and the magnitude is the row count: 6 gives six sorted rows and
		// -6 gives six unsorted ones.
		boolean useRank = result > 0;
		result = Math.abs(result);
		
		final ArrayList<PlayerResult> rows = new ArrayList<PlayerResult>();
		// Every rank from 0 to count-1 gets a placeholder, so tables that the server does not list
		// still appear.
		for(int i=0;i<result; i++)
		{
			PlayerResult player = new PlayerResult(i,0,0);
			rows.add(player);
		}
		
		// Each server entry fills the placeholder at its rank, and its rank must be below the
		// count or get throws. Entries with group 0 or below leave the placeholder untouched.
		for(PlayerResult c : (ArrayList<PlayerResult>) converter)
		{
			int index = c.rank;
			PlayerResult matched = rows.get(index);
			if(matched == null || c.group <= 0)
				continue;
			
			matched.group = c.group;
			matched.points = c.points;
			matched.status = c.status;
			matched.winner = c.winner;
			matched.folded = c.folded;
		}
		
		if(useRank)
		{
			// Codes 19 and 20 also get two-seat tables in onCreate, so here they sort by rank like
			// solo rooms.
			if(gameMode != RoomType.SOLO && GameSocketClient.getInstance().getFirstCode() != 19 && GameSocketClient.getInstance().getFirstCode() != 20) {
				Collections.sort(rows, new PointsComparator());
			} else {
				Collections.sort(rows, new RankComparator());
			}
		}
		// The list is swapped in only once it is complete, and the refresher copies it on the UI
		// thread.
		tableList = rows;
		runOnUiThread(new TableListRefresher(this));
	}

	// shows the dialog that matches the reason the player left the last table
	final void showKickReasonDialog()
	{
		// Each branch clears kickReason before it shows a dialog, so the dialog appears once. A
		// null reason, or one not listed here, shows nothing.
		if(kickReason == KickReason.RUN_OUT_OF_CASH_KICK)
		{
			kickReason = null;
			getResources();
			showConfirmDialog(String.format("B\u1ea1n kh\u00f4ng c\u00f2n \u0111\u1ee7 ti\u1ec1n \u0111\u1ec3 ch\u01a1i ti\u1ebfp. B\u1ea1n c\u00f3 mu\u1ed1n n\u1ea1p ti\u1ec1n kh\u00f4ng? B\u1ea1n c\u00f3 th\u1ec3 gi\u1edbi thi\u1ec7u b\u1ea1n qua facebook v\u00e0 nh\u1eadn %s$/20 l\u1eddi m\u1eddi",
					Integer.valueOf(AppConstants.fbIvfBonus * 20)));
			return;
		}
		if(kickReason == KickReason.LOW_CASH)
		{
			kickReason = null;
			getResources();
			String message = String.format("B\u1ea1n c\u00f3 mu\u1ed1n m\u1eddi b\u1ea1n qua facebook v\u00e0 nh\u1eadn %s$/20 l\u1eddi m\u1eddi kh\u00f4ng?",
					Integer.valueOf(AppConstants.fbIvfBonus * 20));
			cashDialog = new InputDialog(this, R.layout.dlg_confirm, DialogHelper.ButtonType.Confirm, message);
			cashDialog.show();
			cashDialog.callback = new InviteFriendsListener(this);
			return;
		}
		if(kickReason == KickReason.OWNER_KICK)
		{
			kickReason = null;
			getResources();
			kickDialog = new InputDialog(this, R.layout.dlg_confirm, DialogHelper.ButtonType.Confirm,
					"B\u1ea1n v\u1eeba b\u1ecb \u0111u\u1ed5i kh\u1ecfi b\u00e0n, b\u1ea1n c\u00f3 mu\u1ed1n mua b\u1ea3o b\u1ed1i ch\u1ed1ng \u0111u\u1ed5i kh\u00f4ng?");
			kickDialog.show();
			kickDialog.callback = new KickConfirmListener(this);
			return;
		}
		if(kickReason == KickReason.TIME_OUT_KICK)
		{
			kickReason = null;
			getResources();
			timeoutDialog = new InputDialog(this, R.layout.dlg_confirm, DialogHelper.ButtonType.Information,
					"B\u1ea1n b\u1ecb \u0111u\u1ed5i do h\u1ebft th\u1eddi gian ch\u1edd.");
			timeoutDialog.show();
			return;
		}
		if(kickReason == KickReason.UNREADY_TIMEOUT)
		{
			kickReason = null;
			getResources();
			timeoutDialog = new InputDialog(this, R.layout.dlg_confirm, DialogHelper.ButtonType.Information,
					"B\u1ea1n b\u1ecb \u0111u\u1ed5i do h\u1ebft th\u1eddi gian ch\u1edd m\u00e0 kh\u00f4ng s\u1eb5n s\u00e0ng.");
			timeoutDialog.show();
		}
	}

	final void showFriendsLabel()
	{
		// The adapter holds shownTables, refilled here from tableList, so later changes only need
		// notifyDataSetChanged.
		shownTables.clear();
		shownTables.addAll(tableList);
		// The adapter is built on the first call, made from onCreate, with the table size chosen
		// there; later calls only notify it.
		if(adapter == null)
		{
			adapter = new TableItemAdapter(this, shownTables, tableSize);
			gridView.setAdapter(adapter);
		}
		else
			adapter.notifyDataSetChanged();
	}

	final void requestItemInfo(String itemName)
	{
		// The key is lower-cased before the lookup, so "ABC" looks up "abc".
		searchedTable = ClassCatalog.getInstance().itemsByKey.get(itemName.toLowerCase());
		postRunnable(new ReloadRunnable(this));
	}
	
	@Override
	public final void onPositionChanged(final int limit, final int amount)
	{
		hideLoading();
		// A reply that arrives without an earlier requestItemInfo match only hides the loading
		// view.
		if (searchedTable == null) return;
		searchedTable.limit = limit;
		searchedTable.amount = amount;
		runOnUiThread(new ShowDialogRunnable(this));
	}
	
	@Override
    protected void onDestroy()
	{
    	// Dialogs are dismissed before super.onDestroy so that none stays attached to the
    	// finishing window.
    	dismissDialogs2();
        super.onDestroy();
    }
	
    private void dismissDialogs2()
    {
    	if(purchaseDialog != null && purchaseDialog.isShowing())
    		purchaseDialog.dismiss();
    	if(kickDialog != null && kickDialog.isShowing())
    		kickDialog.dismiss();
    	if(cashDialog != null && cashDialog.isShowing())
    		cashDialog.dismiss();
    	if(timeoutDialog != null && timeoutDialog.isShowing())
    		timeoutDialog.dismiss();
    	if(vipDialog != null && vipDialog.isShowing())
    		vipDialog.dismiss();
    	if(passwordDialog != null && passwordDialog.isShowing())
    		passwordDialog.dismiss();
    }
    
    @Override
    protected void onStop()
    {
    	// Dismissing on stop as well means no dialog outlives the visible screen.
    	dismissDialogs2();
    	super.onStop();
    }
    
	@Override		
	public final void showMessageId(final int id)
	{
		// May be called off the UI thread, so the dialog work is moved onto it.
		runOnUiThread(new MessageIdRunnable(this, id));
	}

	// room-entry errors get their own dialogs, the rest goes to the default handling
	final void handleMessageId(int id)
	{
		// Only ids 7, 6, 5 and 2 are handled here. Ids 6 and 5 show the fixed amounts 200000 and
		// 100000, id 2 shows twenty times fbIvfBonus, and every other id goes to the parent.
		if(id == 7)
		{
			getResources();
			vipDialog = new InputDialog(this, R.layout.dlg_confirm, DialogHelper.ButtonType.Confirm,
					"B\u1ea1n ph\u1ea3i c\u00f3 th\u1ebb VIP \u0111\u1ec3 ch\u01a1i trong ph\u00f2ng VIP, b\u1ea1n c\u00f3 mu\u1ed1n mua kh\u00f4ng?");
			vipDialog.show();
			vipDialog.callback = new BuyVipCardListener(this);
			return;
		}
		if(id == 6)
		{
			getResources();
			showConfirmDialog(String.format("B\u1ea1n ph\u1ea3i c\u00f3 tr\u00ean %s$ \u0111\u1ec3 ch\u01a1i trong ph\u00f2ng VIP. B\u1ea1n c\u00f3 mu\u1ed1n n\u1ea1p ti\u1ec1n kh\u00f4ng?",
					Integer.valueOf(200000)));
			return;
		}
		if(id == 5)
		{
			getResources();
			showConfirmDialog(String.format("B\u1ea1n ph\u1ea3i c\u00f3 tr\u00ean %s$ \u0111\u1ec3 ch\u01a1i trong ph\u00f2ng \u0111\u1ea1i gia. B\u1ea1n c\u00f3 mu\u1ed1n n\u1ea1p ti\u1ec1n kh\u00f4ng?",
					Integer.valueOf(100000)));
			return;
		}
		if(id == 2)
		{
			getResources();
			showConfirmDialog(String.format("B\u1ea1n kh\u00f4ng \u0111\u1ee7 ti\u1ec1n \u0111\u1ec3 v\u00e0o b\u00e0n. B\u1ea1n c\u00f3 mu\u1ed1n n\u1ea1p ti\u1ec1n kh\u00f4ng? B\u1ea1n c\u00f3 th\u1ec3 gi\u1edbi thi\u1ec7u b\u1ea1n qua facebook v\u00e0 nh\u1eadn %s$/20 l\u1eddi m\u1eddi",
					Integer.valueOf(AppConstants.fbIvfBonus * 20)));
			return;
		}
		super.showMessageId(id);
	}
	
	@Override
	public final void onAction() {
		purchaseDialog.dismiss();
		getResources();
		Toaster.showToast(TableListActivity.this, "B\u1ea1n \u0111\u00e3 mua \u0111\u1ed3 th\u00e0nh c\u00f4ng");
	}

	@Override
	public final void onResult(final PurchaseResult result) {
		runOnUiThread(new ResultRunnable(this, result));
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
        // The position indexes shownTables, the list the adapter displays, not tableList, which
        // may already hold newer rows.
        final PlayerResult item = shownTables.get(position);
        // A row with winner set is joined only after a password is entered; otherwise the join
        // task gets a null password.
        if (item.winner) {
        	getResources();
        	passwordDialog = new InputDialog2(this, R.layout.dlg_text_input, DialogHelper.ButtonType.Confirm, 1, "M\u1eadt kh\u1ea9u:");
			passwordDialog.show();
			passwordDialog.callback = new TablePasswordListener(this, item);
        } else {
	        postRunnable(new JoinTableTask(this, item, null));
        }
    }

	/**
	 * Posts the same join task as a direct tap, but carrying the given password.
	 */
	final void joinTableWithPassword(PlayerResult item, String password)
	{
		postRunnable(new JoinTableTask(this, item, password));
	}

	@Override
	public final void onByteEvent(byte status)
	{
		GameSocketClient.getInstance().resetThirdCode();
		hideLoading();
		Intent mainIntent = null;
		// status is a signed byte, so 1, 0 and any negative value clear the second code to -1 and
		// open SpecialGameActivity; larger values open GameActivity.
		if (status <= 1) {
			GameSocketClient.getInstance().setSecondCode((byte) -1);
			mainIntent = new Intent(TableListActivity.this, SpecialGameActivity.class);
		} else {
			mainIntent = new Intent(TableListActivity.this, GameActivity.class);
		}
		// CLEAR_TOP removes any activities above an existing instance of the target instead of
		// stacking a new one.
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(mainIntent);
	}
	
	/**
	 * Linear search that returns the first row with the given rank, or null when there is none.
	 */
	private PlayerResult findTable(int rank)
	{
		if(tableList == null)
			return null;
		
		for(PlayerResult p : tableList)
		{
			if(p.rank == rank)
				return p;
		}
		
		return null;
	}
}

package com.telrorix.testdex;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Room list of one room type. The first resume asks for the rooms, the reply fills the grid
 * sorted by room id, and a tap enters that room.
 */
public class RoomOwner extends RoomActivity implements ItemListCallback,
		AdapterView.OnItemClickListener {

	private String roomTypeExtraKey = "roomtype";
	RoomType roomType;
	GridView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.room_list_layout);
		// The room type comes as the ordinal that SpecialGameActivity put in the intent.
		roomType = RoomType.values()[getIntent().getIntExtra(roomTypeExtraKey, 0)];
		setupHeader(GameUtils.getRoomTypeLabel(this, roomType), true);
		listView = (GridView) findViewById(R.id.gv_RoomList);
		dismissDialogs();
	}

	@Override
	protected final void onFirstResume() {
		postRunnable(new StatusSendTask(this));
	}

	@Override
	protected final ServerMessageHandler createTracker() {
		return new RoomListPacketHandler(this);
	}

	@Override
	public final void onItemsLoaded(ArrayList items) {
		hideLoading();
		Collections.sort(items, new EntryComparator(this));
		runOnUiThread(new RoomGridAdapterTask(this, items));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		postRunnable(new ByteActionTask(this, (CellPosition) parent.getItemAtPosition(position)));
	}
}

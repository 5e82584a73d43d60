/*
 * Drives the friend list, the invites and the table chat through a booted device and an in-process
 * server. Each test sets up server state directly (friend requests, seats, where a player is
 * looking), acts through the device's scripted clicks and typing, then polls with
 * LobbyTest.awaitThat before asserting on both the screen and the server. A second client for
 * ban_02 is a raw socket logged in by phone(). The test writes packets to it with PacketCodec, and
 * next() reads them back, skipping until the wanted command arrives. Every test ends with
 * device.stop().
 */
package com.telrorix.testdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import java.net.Socket;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The friend list from the home screen: searching and asking a player; accepting, refusing and removing; mail to a
 * friend; joining a friend's table; and the chat at a table.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

	@Test
	public void searchFindsPlayerAndAddAsksThem() throws Exception {
		Device device = TopUpTest.homeAmong("player_01", "ban_02", "matkhau2");
		device.run("click btn_friendlist");
		// Gives the friend list screen time to open before its class is checked.
		device.pump(800);
		assertEquals(FriendListActivity.class, device.top().getClass());
		device.run("click btn_searchfriendlist");
		device.run("type edit_friendname khongco");
		device.run("click btn_searchfriend");
		TextView empty = (TextView) device.top().findViewById(R.id.empty_list_view);
		// The wait ends as soon as the empty-result text starts to appear, and the assertion below
		// then checks the whole text.
		LobbyTest.awaitThat(device, () -> empty.getText().toString().startsWith("Kh\u00f4ng co\u0301"));
		assertEquals("Kh\u00f4ng co\u0301 k\u00ea\u0301t qua\u0309!", empty.getText().toString());
		device.run("type edit_friendname ban");
		device.run("click btn_searchfriend");
		ListView list = (ListView) device.top().findViewById(R.id.lv_playerlist);
		// A non-null adapter is the sign that results came back. The pump below lets the list
		// settle before the rows are counted; "ban" matches ban_02 but not player_01, hence one
		// row.
		LobbyTest.awaitThat(device, () -> list.getAdapter() != null);
		device.pump(300);
		assertEquals(1, list.getAdapter().getCount());
		// Tapping the name opens the player menu, whose add-friend item is tapped next.
		device.run("click \"ban_02\"");
		device.run("click \"Kết bạn\"");
		LobbyTest.awaitThat(device, () -> device.server.askedOrFriends("player_01", "ban_02"));
		assertTrue(device.server.askedOrFriends("player_01", "ban_02"));
		device.stop();
	}

	@Test
	public void acceptFriendRequestFromList() throws Exception {
		Device device = TopUpTest.homeAmong("player_01", "ban_02", "matkhau2");
		// The request is seeded before the list opens, so the list's first row is ban_02's
		// request.
		device.server.askFriend("ban_02", "player_01");
		device.run("click btn_friendlist");
		ListView list = (ListView) device.top().findViewById(R.id.lv_playerlist);
		LobbyTest.awaitThat(device, () -> list.getAdapter() != null);
		// Builds the view for position 0 straight from the adapter instead of from on-screen
		// children; the test relies on that row's buttons acting on the list.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("ban_02", ((TextView) row.findViewById(R.id.tv_player_username)).getText().toString());
		// The check is directional: ban_02's pending request alone does not make it true for
		// player_01 to ban_02 until accepted.
		assertFalse(device.server.askedOrFriends("player_01", "ban_02"));
		row.findViewById(R.id.btn_accept).performClick();
		LobbyTest.awaitThat(device, () -> device.server.askedOrFriends("player_01", "ban_02"));
		assertTrue(device.server.askedOrFriends("player_01", "ban_02"));
		device.stop();
	}

	@Test
	@Config(qualifiers = "w800dp-h480dp-land-mdpi")
	public void chatAtTableShowsPhrasesTextAndEmoticonsAsBubbles() throws Exception {
		Device device = BettingGamesTest.seatAt("Ba c\u00e2y");
		BaseGameActivity table = (BaseGameActivity) device.top();
		View chat = openChat(device, table);
		GridView phrases = (GridView) chat.findViewById(R.id.gv_fasttext);
		// Takes the first quick phrase from the grid's adapter so the bubble text can be compared
		// with it.
		String phrase = (String) phrases.getAdapter().getItem(0);
		// A null view with position 0 fires the grid's item listener as a tap on the first phrase
		// would.
		phrases.performItemClick(null, 0, 0);
		// dialogsById holds the bubble popups keyed by seat, so non-empty means a bubble shows.
		LobbyTest.awaitThat(device, () -> !table.dialogsById.isEmpty());
		assertEquals(phrase, bubble(table));
		// over the sender's own seat, which comes after the stand-ins' at Ba cây
		assertEquals("player_01", table.game.getSeat(table.dialogsById.keySet().iterator().next()).playerName);
		// The panel is opened anew for each message.
		chat = openChat(device, table);
		((TextView) chat.findViewById(R.id.edit_chatcontent)).setText("Chao ca nha");
		chat.findViewById(R.id.btnSend).performClick();
		LobbyTest.awaitThat(device, () -> "Chao ca nha".equals(bubble(table)));
		assertEquals("Chao ca nha", bubble(table));
		chat = openChat(device, table);
		device.clickable(chat.findViewById(R.id.wg_smiley)).performClick();
		// An emoticon bubble is a SmallPopupWindow, where the two earlier bubbles held text.
		LobbyTest.awaitThat(device, () -> table.dialogsById.values().iterator().next() instanceof SmallPopupWindow);
		assertTrue(table.dialogsById.values().iterator().next() instanceof SmallPopupWindow);
		device.stop();
	}

	/** Taps the table's chat button; returns the panel that opens. */
	static View openChat(Device device, BaseGameActivity table) throws Exception {
		// The table screen's clearButton is the control this test taps to open the chat.
		BettingGamesTest.tap(device, ((TableScreen) table.game).clearButton);
		// A one-element array lets the lambda below store the panel it finds, since a lambda may
		// only capture effectively final locals.
		View[] panel = new View[1];
		LobbyTest.awaitThat(device, () -> (panel[0] = chatPanel()) != null);
		return panel[0];
	}

	/** The chat panel's window, if one shows. */
	static View chatPanel() {
		// WindowManagerGlobal is a hidden framework class, so it is reached by reflection;
		// getWindowViews lists the root view of every window, popups included.
		Object windows = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(
				FriendsTest.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
		List<View> roots = ReflectionHelpers.callInstanceMethod(windows, "getWindowViews");
		for (View root : roots) {
			// The phrase grid identifies the chat panel; isAttachedToWindow skips a panel that is
			// still listed but no longer shown.
			if (root.findViewById(R.id.gv_fasttext) != null && root.isAttachedToWindow()) {
				return root;
			}
		}
		// Null while no panel shows, which makes openChat keep polling.
		return null;
	}

	/** The text of the chat bubble shown over a seat. */
	static String bubble(BaseGameActivity table) {
		// Reads the first bubble in the map's iteration order, which is only well defined while a
		// single bubble shows.
		return text(table.dialogsById.values().iterator().next().getContentView());
	}

	/**
	 * Depth-first search returning the text of the first TextView found, or null when the tree
	 * holds none.
	 */
	static String text(View view) {
		if (view instanceof TextView t) {
			return t.getText().toString();
		}
		// The pattern match in the loop condition ends the loop at once for a view that is not a
		// ViewGroup, so leaves are never indexed.
		for (int i = 0; view instanceof ViewGroup group && i < group.getChildCount(); i++) {
			String found = text(group.getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void refuseRequestMailAFriendThenRemoveThem() throws Exception {
		Device device = TopUpTest.homeAmong("player_01", "ban_02", "matkhau2", "ban_03", "matkhau3");
		device.server.askFriend("ban_02", "player_01");
		device.server.askFriend("ban_03", "player_01");
		device.run("click btn_friendlist");
		ListView list = (ListView) device.top().findViewById(R.id.lv_playerlist);
		LobbyTest.awaitThat(device, () -> list.getAdapter() != null);
		// One row for each of the two seeded requests.
		assertEquals(2, list.getAdapter().getCount());
		// Row 0 is ban_02's request, seeded first; the assertion below confirms it was the one
		// refused.
		list.getAdapter().getView(0, null, list).findViewById(R.id.btn_reject).performClick();
		LobbyTest.awaitThat(device, () -> list.getAdapter().getCount() == 1);
		assertEquals(1, list.getAdapter().getCount());
		// Refusing leaves no request or friendship between the two.
		assertFalse(device.server.askedOrFriends("ban_02", "player_01"));
		// After the refusal, the only row left is ban_03's request.
		list.getAdapter().getView(0, null, list).findViewById(R.id.btn_accept).performClick();
		// hasFlag turning false marks the row changing from a request to a friend.
		LobbyTest.awaitThat(device, () -> !((FlaggedItem) list.getAdapter().getItem(0)).hasFlag);
		assertTrue(device.server.askedOrFriends("player_01", "ban_03"));
		device.pump(300);
		// Tapping the friend's name opens the player menu; its mail item opens a mail dialog with
		// the receiver already filled in.
		device.run("click \"ban_03\"");
		device.run("click \"G\u1eedi th\u01b0\"");
		assertEquals("ban_03", EventsTest.text(device.dialog(), R.id.edit_mail_receiver));
		device.run("type edit_mail_title Chao");
		device.run("type edit_mailcontent Ban khoe khong");
		device.run("click btnOK");
		LobbyTest.awaitThat(device, () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Th\u01b0 \u0111\u00e3 g\u1eedi th\u00e0nh c\u00f4ng", ShadowToast.getTextOfLatestToast());
		device.run("click \"ban_03\"");
		// The remove item empties the list and clears the friendship on the server.
		device.run("click \"H\u1ee7y k\u1ebft b\u1ea1n\"");
		LobbyTest.awaitThat(device, () -> list.getAdapter().getCount() == 0);
		assertEquals(0, list.getAdapter().getCount());
		assertFalse(device.server.askedOrFriends("player_01", "ban_03"));
		device.stop();
	}

	@Test
	@Config(qualifiers = "w800dp-h480dp-land-mdpi")
	public void joinFriendsTableOnlyWhileTheyPlay() throws Exception {
		Device device = TopUpTest.homeAmong("player_01", "ban_02", "matkhau2");
		ListView list;
		// Try-with-resources closes the second socket at the end of the block, which takes ban_02
		// offline for the part below.
		try (Socket phone = phone(device, "ban_02")) {
			// ban_02 plays at table 3 of a Ba cây room on another phone
			device.server.seat("ban_02", (byte) 1, (byte) 1, (byte) 3, null);
			device.server.askFriend("ban_02", "player_01");
			device.run("click btn_friendlist");
			list = (ListView) device.top().findViewById(R.id.lv_playerlist);
			LobbyTest.awaitThat(device, () -> list.getAdapter() != null);
			list.getAdapter().getView(0, null, list).findViewById(R.id.btn_accept).performClick();
			LobbyTest.awaitThat(device, () -> !((FlaggedItem) list.getAdapter().getItem(0)).hasFlag);
			// While the friend plays, the row's zone field names their game.
			assertEquals("Ch\u01a1i Ba c\u00e2y", zone(list));
		}
		// that phone has gone off: the join is refused and the row says so
		LobbyTest.awaitThat(device, () -> !device.server.online("ban_02"));
		// Join on an offline friend is refused with a toast, and the row's zone changes to the
		// hidden text.
		list.getAdapter().getView(0, null, list).findViewById(R.id.btn_join).performClick();
		LobbyTest.awaitThat(device, () -> "\u0110ang \u1ea9n".equals(zone(list)));
		assertEquals("Kh\u00f4ng th\u1ec3 ch\u01a1i c\u00f9ng", ShadowToast.getTextOfLatestToast());
		// After ban_02 logs in again, reopening the list refreshes the row, and the test expects
		// it to show the game once more.
		try (Socket phone = phone(device, "ban_02")) {
			device.run("click btn_friendlist");
			LobbyTest.awaitThat(device, () -> "Ch\u01a1i Ba c\u00e2y".equals(zone(list)));
			list.getAdapter().getView(0, null, list).findViewById(R.id.btn_join).performClick();
			// This time the join lands at the friend's table.
			LobbyTest.await(device, ThreeCardActivity.class);
			assertEquals(ThreeCardActivity.class, device.top().getClass());
		}
		device.stop();
	}

	@Test
	@Config(qualifiers = "w800dp-h480dp-land-mdpi")
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void anInviteFromAnotherPlayerIsRefusedMutedAndAccepted() throws Exception {
		Device device = TopUpTest.homeAmong("player_01", "ban_02", "matkhau2");
		try (Socket phone = phone(device, "ban_02")) {
			// ban_02 sits at table 3 of a Tiến lên room, player_01 looks at a Tiến lên table list
			device.server.seat("ban_02", (byte) 4, (byte) 1, (byte) 3, null);
			RoomActivity list = TableTest.tableList(device);
			// The first invite is cancelled without muting.
			invite(device, phone);
			assertTrue(LobbyTest.text(device, R.id.dlg_input_title).startsWith("ban_02 mời bạn chơi"));
			// the question shows whole, however many lines it takes
			TextView question = device.window().findViewById(R.id.dlg_input_title);
			// The text's layout height equals the view's inner height, so the view is sized to all
			// its lines rather than clipped.
			assertEquals(question.getLayout().getHeight(), question.getHeight() - question.getTotalPaddingTop() - question.getTotalPaddingBottom());
			device.run("click btnCancel");
			// muted: the next invite shows nothing
			ConfirmDialog2 muted = invite(device, phone);
			device.run("click cb_avoid_invite");
			device.run("click btnCancel");
			// Sent directly instead of through invite(), which would wait for a dialog that must
			// not appear; the pump below gives it time.
			send(list, phone);
			device.pump(1500);
			// The same, unshown instance proves no new dialog was made for the muted invite.
			assertTrue(list.inviteDialog == muted && !muted.isShowing());
			// till the next login, when an invite shows and is accepted
			GameSocketClient.debugEnabled = false;
			invite(device, phone);
			device.run("click btnOK");
			LobbyTest.await(device, ClientContext.class);
			assertEquals(ClientContext.class, device.top().getClass());
			// ban_02's phone is told the new seats: with player_01, and without once player_01 has left
			assertTrue(seats(phone).contains("player_01"));
			device.run("back");
			assertFalse(seats(phone).contains("player_01"));
		}
		device.stop();
	}

	@Test
	@Config(qualifiers = "w800dp-h480dp-land-mdpi")
	public void anEmptySeatInvitesFromTheWaitingRoomAndTheInvitedSits() throws Exception {
		Device device = TopUpTest.homeAmong("player_01", "ban_02", "matkhau2");
		try (Socket phone = phone(device, "ban_02")) {
			ClientContext table = TableTest.table(device);
			// ban_02 looks at the tables of the room player_01 sits in
			device.server.navigate("ban_02", (byte) 4, (byte) 1);
			PacketReader invite = inviteFromAnEmptySeat(device, table, "M\u1eddi ng\u01b0\u1eddi trong ph\u00f2ng ch\u1edd",
					"Ph\u00f2ng ch\u1edd", phone);
			// that phone accepts (68, the room and table the invite names) and sits beside player_01
			PacketReader accept = new PacketReader();
			// The reply echoes the two leading bytes of the invite in the same order; the invite's
			// remaining fields are not needed.
			accept.writeByte(invite.readByte());
			accept.writeByte(invite.readByte());
			PacketCodec.write(phone.getOutputStream(), PacketFactory.create(accept, 68));
			// Seat 1 is checked for null first, since it is empty until the server seats ban_02.
			LobbyTest.awaitThat(device, () -> table.game.getSeat(1) != null && "ban_02".equals(table.game.getSeat(1).playerName));
			assertEquals("ban_02", table.game.getSeat(1).playerName);
		}
		device.stop();
	}

	@Test
	@Config(qualifiers = "w800dp-h480dp-land-mdpi")
	public void anEmptySeatInvitesAFriend() throws Exception {
		Device device = TopUpTest.homeAmong("player_01", "ban_02", "matkhau2");
		// friends: player_01 asked, ban_02 adds back; ban_02 looks at the Tiến lên rooms, not the waiting room
		device.server.askFriend("player_01", "ban_02");
		try (Socket phone = phone(device, "ban_02")) {
			PacketReader name = new PacketReader();
			name.writeString("player_01");
			PacketCodec.write(phone.getOutputStream(), PacketFactory.create(name, 88));
			ClientContext table = TableTest.table(device);
			// Only one byte is given here, unlike the room-and-table navigation in the test above.
			device.server.navigate("ban_02", (byte) 4);
			PacketReader invite = inviteFromAnEmptySeat(device, table, "M\u1eddi b\u1ea1n b\u00e8",
					"Danh s\u00e1ch b\u1ea1n b\u00e8", phone);
			// Skips the two leading bytes to reach the fields after them.
			invite.readByte();
			invite.readByte();
			assertEquals(100, invite.readInt());
			assertEquals("player_01", invite.readString());
		}
		device.stop();
	}

	/** Taps an empty seat and that invite button, checks the list's title and taps ban_02: the invite (67) ban_02 gets. */
	static PacketReader inviteFromAnEmptySeat(Device device, ClientContext table, String button, String title,
			Socket phone) throws Exception {
		// Seat view 2 is taken to be empty at this table.
		ShedGamesTest.tap(device, table.game.seatViews[2]);
		device.run("click \"" + button + "\"");
		LobbyTest.awaitThat(device, () -> device.dialog() instanceof PlayerListDialog);
		assertEquals(title, EventsTest.text(device.dialog(), R.id.tv_title));
		device.run("click \"ban_02\"");
		return next(phone, 67);
	}

	/** ban_02 invites player_01 from that phone and the dialog shows. */
	static ConfirmDialog2 invite(Device device, Socket phone) throws Exception {
		// Assumes the top screen is a RoomActivity; the cast fails otherwise.
		RoomActivity list = (RoomActivity) device.top();
		// A new invite is recognized as a different dialog instance that is showing, not merely a
		// showing one.
		ConfirmDialog2 before = list.inviteDialog;
		send(list, phone);
		LobbyTest.awaitThat(device, () -> list.inviteDialog != before && list.inviteDialog.isShowing());
		return list.inviteDialog;
	}

	/** ban_02 invites player_01 from that phone, past the ten seconds between two invites. */
	static void send(RoomActivity list, Socket phone) throws Exception {
		// Zeroing the last invite time lets invites follow each other within the ten-second gap;
		// without it invite() would wait out its ten seconds.
		list.lastInviteTime = 0;
		PacketReader name = new PacketReader();
		name.writeString("player_01");
		PacketCodec.write(phone.getOutputStream(), PacketFactory.create(name, 66));
	}

	/** Another phone logged in as the player. */
	static Socket phone(Device device, String name) throws Exception {
		Socket phone = new Socket("127.0.0.1", device.server.socketPort());
		// The password is fixed, so this works only for accounts registered with it, as ban_02 is
		// here.
		PacketCodec.write(phone.getOutputStream(), PacketFactory.create(
				new PacketReader(Credentials.create(name, "matkhau2", "other-phone")), 1));
		// Returns only once the server counts the name online, so server calls that follow see the
		// player.
		LobbyTest.awaitThat(device, () -> device.server.online(name));
		return phone;
	}

	/** The next packet of that command the phone gets. */
	static PacketReader next(Socket phone, int command) throws Exception {
		// With a ten-second read timeout, a command that never arrives ends in a
		// SocketTimeoutException instead of a hang.
		phone.setSoTimeout(10000);
		Packet packet;
		// Packets of any other command are read and dropped.
		while ((packet = PacketCodec.read(phone.getInputStream())).getCommand() != command) {
			// the phone's other packets
		}
		return (PacketReader) packet.getPayload();
	}

	/** The names of the next seat list (27) that phone gets. */
	static List<String> seats(Socket phone) throws Exception {
		// Layout read here: a leading int, then per seat a name followed by byte, byte, int, byte,
		// int, byte, which are skipped until the payload runs out.
		PacketReader in = next(phone, 27);
		in.readInt();
		List<String> names = new java.util.ArrayList<>();
		while (in.hasMore()) {
			names.add(in.readString());
			in.readByte();
			in.readByte();
			in.readInt();
			in.readByte();
			in.readInt();
			in.readByte();
		}
		return names;
	}

	/** What the first row of the friend list says of where the friend is. */
	static String zone(ListView list) {
		// Only row 0 is read, which fits the single-friend lists of the test above.
		return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_zone)).getText().toString();
	}
}

/*
 * Decodes in-game packets by opcode and forwards each decoded payload to the game view, casting
 * gameUi to GameView2. Every packet first reports its arrival and opcode to the view. It then
 * meets a gate kept in dispatchReady: opcodes 27 and -43 open it, and 52 closes it and answers
 * with a seat request. While the gate is closed, only 21 and -59 go on to super.handlePacket and
 * the switch. Payload fields are read in a fixed order, so each case must consume them exactly in
 * the order they were written. readItem is shared by both room-list cases and is open to
 * subclasses.
 */
package com.telrorix.testdex;

import android.content.Context;

import com.brinelor.gamefun.choibaionline.R;

import java.util.ArrayList;

/**
 * Base handler for in-game packets: reads each payload and forwards it to the game view.
 */
public class BaseBetPacketHandler
        extends ServerMessageHandler {

    // Until this is set, only opcodes 21 and -59 are dispatched.
    boolean dispatchReady = false;

    public BaseBetPacketHandler(GameHost gameUI) {
        super(gameUI);
    }

    @Override
    public void handlePacket(Packet packet) {
        PacketReader reader = (PacketReader) packet.getPayload();
        int opcode = packet.getCommand();
        // The command is narrowed to its low 8 bits, so a command of 155 is matched as -101.
        byte clientIndex = (byte) opcode;
        ((GameView2) gameUi).onPacketArrived();
        ((GameView2) gameUi).trackOpcode(clientIndex);

        // These two opcodes open the gate before it is checked, so the packet that opens it is
        // itself dispatched.
        if (clientIndex == 27 || clientIndex == -43) {
            dispatchReady = true;
        }
        if (!dispatchReady
                && clientIndex != 21
                && clientIndex != -59) {
            return;
        }

        // The base handler sees every packet that passes the gate, before the opcode-specific
        // handling below; -59 and -43 have no case here.
        super.handlePacket(packet);
        switch (clientIndex) {
            case -101 -> {
                int value = reader.readInt();
                ((GameView2) gameUi).setPrimaryValue(value);
            }
            case -100 -> {
                int value = reader.readInt();
                ((GameView2) gameUi).setSecondaryValue(value);
            }
            case -57 -> ((GameView2) gameUi).clearTable();
            case -56 -> {
                byte b = reader.readByte();
                // The byte is an ordinal into ActivationStatus, so it must lie within 0 to
                // values().length - 1.
                ActivationCode.ActivationStatus status = ActivationCode.ActivationStatus.values()[b];
                ((GameView2) gameUi).showActivation(status);
            }
            case -19 -> {
                // A byte and five ints go straight to showResult, then three more ints become
                // result entries.
                byte rt = reader.readByte();
                int t1 = reader.readInt();
                int t2 = reader.readInt();
                int t3 = reader.readInt();
                int code_new_room = reader.readInt();
                int code_room = reader.readInt();
                ArrayList resultInfos = new ArrayList();
                int won_bets = reader.readInt();
                int startID = reader.readInt();
                int endID = reader.readInt();
                // Each result entry is tagged with the client's current first code as its game
                // type, in the fixed order Win, FirstSpecial, SecondSpecial.
                byte gameType = GameSocketClient.getInstance().getFirstCode();
                resultInfos.add(new GameResultInfo(ResultKind.Win, won_bets, gameType));
                resultInfos.add(new GameResultInfo(ResultKind.FirstSpecial, startID, gameType));
                resultInfos.add(new GameResultInfo(ResultKind.SecondSpecial, endID, gameType));
                ((GameView2) gameUi).showResult(rt, t1, t2, t3, code_new_room, code_room, resultInfos);
            }
            case -58 -> sendItemList(reader);
            case -41 -> ((GameView2) gameUi).onLeave();
            case -55 -> {
                int n4 = reader.readInt();
                ((GameView2) gameUi).setBalance(n4);
            }
            case -72 -> {
                byte n4 = reader.readByte();
                ((GameView2) gameUi).updateState(n4);
            }
            case -71 -> {
                int informId;
                String inform;
                // A non-negative id selects a locally stored text. A negative id means the text
                // follows in the packet.
                if ((informId = reader.readInt()) >= 0) {
                    // Look the text up in the locally stored "id#text" lines.
                    Context context = (Context) (GameView2) gameUi;
                    inform = null;
                    // The stored "inform" value is split into lines of the form id#text. When
                    // nothing is stored, the single empty line is skipped.
                    String[] lines = context.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE).getString("inform", "")
                            .split("\n");
                    int length = lines.length;
                    for (int index = 0; index < length; index++) {
                        if (lines[index].isEmpty()) {
                            continue;
                        }
                        String[] parts = lines[index].split("#");
                        if (Integer.parseInt(parts[0]) == informId) {
                            // Only the text up to any second '#' is used, so the line "5#a#b"
                            // yields "a" for id 5. An id with no matching line leaves inform null,
                            // and nothing is shown.
                            inform = parts[1];
                            break;
                        }
                    }
                } else {
                    inform = reader.readString();
                }
                if (inform != null) {
                    ((GameView2) gameUi).showInform(inform);
                }
            }
            case -50 -> {
                byte seat = (byte) reader.readByte();
                String name = reader.readString();
                ((GameView2) gameUi).setSeatName(seat, name);
            }
            case -48 -> {
                // The first byte is an ordinal of MoneyValidationError and is read before the
                // amount.
                MoneyValidationError type = MoneyValidationError.values()[reader.readByte()];
                int amount = reader.readInt();
                ((GameView2) gameUi).updateAmount(type, amount);
            }
            case 24 -> {
                byte seat = (byte) reader.readByte();
                String text2 = reader.readString();
                ((GameView2) gameUi).showSeatMessage((int) seat, text2);
            }
            case 39 -> {
                byte seat = (byte) reader.readByte();
                ((GameView2) gameUi).clearSeat((int) seat);
            }
            case 44 -> {
                byte first = reader.readByte();
                byte second = reader.readByte();
                ((GameView2) gameUi).updateSeats(first, second);
            }
            case -11 -> {
                byte seat = reader.readByte();
                ((GameView2) gameUi).updateSeat(seat);
            }
            case -33 -> {
                String note = reader.readString();
                int fontSize = reader.readInt();
                ((GameView2) gameUi).showTextWithValue(note, fontSize);
            }
            case -49 -> {
                String text3 = reader.readString();
                ((GameView2) gameUi).showText(text3, true);
            }
            case -36 -> {
                String text4 = reader.readString();
                ((GameView2) gameUi).showText(text4, false);
            }
            case -66 -> ((GameView2) gameUi).refresh();
            case -17 -> ((GameView2) gameUi).showWarning(R.string.protected_from_unkickabe_wand);
            case -16 -> ((GameView2) gameUi).showWarning(R.string.unable_to_kick);
            case 55 -> {
                // Unlike opcodes 74 and 21, this case flushes before resetting the third code.
                GameSocketClient.getInstance().flush();
                GameSocketClient.getInstance().resetThirdCode();
                KickReason reason4 = KickReason.OWNER_KICK;
                // Without any reason byte the kick is OWNER_KICK. A second byte, if present,
                // overrides the first.
                if (reader.hasMore()) {
                    reason4 = KickReason.values()[reader.readByte()];
                }
                if (reader.hasMore()) {
                    reason4 = KickReason.values()[reader.readByte()];
                }
                ((GameView2) gameUi).onKicked(reason4);
            }
            case 74 -> {
                GameSocketClient.getInstance().resetThirdCode();
                GameSocketClient.getInstance().flush();
                boolean hasReason = reader.hasMore();
                KickReason reason = null;
                if (hasReason) {
                    reason = KickReason.values()[reader.readByte()];
                }
                // Only LOW_CASH shows a reason; any other reason, or none, leaves the room.
                if (reason == KickReason.LOW_CASH) {
                    ((GameView2) gameUi).showKickReason(KickReason.LOW_CASH);
                } else {
                    ((GameView2) gameUi).onLeaveRoom();
                }
            }
            // This case runs even while the gate is closed. LOW_CASH shows the reason; anything
            // else stands the player up.
            case 21 -> {
                GameSocketClient.getInstance().resetThirdCode();
                GameSocketClient.getInstance().flush();
                boolean hasReason = reader.hasMore();
                KickReason reason = null;
                if (hasReason) {
                    reason = KickReason.values()[reader.readByte()];
                }
                if (reason == KickReason.LOW_CASH) {
                    ((GameView2) gameUi).showKickReason(KickReason.LOW_CASH);
                } else {
                    ((GameView2) gameUi).onStandUp();
                }
            }
            case -94 -> {
            }
            // Both friend lists share one record layout and differ only in the status passed to
            // the view.
            case 94 -> sendListWithType(reader, FriendStatus.Friend);
            case 65 -> sendListWithType(reader, FriendStatus.InWaiting);
            case -51 -> {
                int moneyIn = reader.readInt();
                ((GameView2) gameUi).addMoney(moneyIn);
            }
            // The view reads the rest of this payload itself.
            case 51 -> ((GameView2) gameUi).readState(reader);
            case -3 -> {
                byte hasTurn = (byte) reader.readByte();
                int value = reader.readInt();
                ((GameView2) gameUi).setSeatValue(hasTurn, value);
            }
            case 27 -> sendIndexedList(reader);
            case -26 -> readGrid(reader);
            case 52 -> {
                // The gate is closed before the reply with opcode 53 is sent. The reply carries
                // the view's current seat as its only byte.
                dispatchReady = false;
                byte seat = ((GameView2) gameUi).getCurrentSeat();
                PacketReader req = new PacketReader();
                req.writeByte(seat);
                Packet2 request = PacketFactory.create(req, 53);
                GameSocketClient.getInstance().sendRequest(request);
            }
        }
    }

    /**
     * Overrides the base hook to show the signed-in user's name with a value of 0.
     */
    @Override
    protected final void onResultDone() {
        ((GameView2) gameUi).showTextWithValue(GameSocketClient.getInstance().getCurrentSessionInfo().getUsername(), 0);
    }

    private void readGrid(PacketReader reader) {
        int[][] grid = new int[3][3];
        // The leading byte is read and discarded. Nine ints then fill the 3x3 grid row by row, so
        // the fourth int lands at grid[1][0].
        reader.readByte();
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 3; ++col) {
                grid[row][col] = reader.readInt();
            }
        }
        ((GameView2) gameUi).showGrid(grid);
    }

    private void sendListWithType(PacketReader reader, FriendStatus status) {
        ArrayList friends = new ArrayList();
        // Records of an int id, a string name and a byte flag are read until the payload is empty.
        // An empty payload still sends an empty list.
        while (reader.hasMore()) {
            int id = reader.readInt();
            String name = reader.readString();
            byte fav = reader.readByte();
            MatchData friend = new MatchData(name, id, fav, true);
            friends.add(friend);
        }
        ((GameView2) gameUi).showFriends(friends, status);
    }

    private void sendIndexedList(PacketReader reader) {
        ArrayList<ItemInfo> dices = new ArrayList<>();
        // A leading int index comes before the items, and all items are shown together in one
        // call.
        int idx = reader.readInt();
        while (reader.hasMore()) {
            ItemInfo item = readItem(reader);
            dices.add(item);
        }
        ((GameView2) gameUi).showRooms(idx, dices);
    }

    private void sendItemList(PacketReader reader) {
        // Unlike opcode 27, there is no leading index, and items are handed to the view one by one
        // as they are read.
        while (reader.hasMore()) {
            ItemInfo item = readItem(reader);
            ((GameView2) gameUi).addRoom(item);
        }
    }

    /**
     * Reads one item as string, byte, byte, int, byte, int, byte. The values are passed to
     * ItemInfo in a different order from the one they are read in.
     */
    protected ItemInfo readItem(PacketReader reader) {
        String whiteBet;
        String emoji = reader.readString();
        byte emojiId = reader.readByte();
        byte diceAction = reader.readByte();
        int blackBet = reader.readInt();
        byte emojiType = reader.readByte();
        int total = reader.readInt();
        // Only a value of 1 marks a winner; any other byte reads as false.
        boolean isWinner = reader.readByte() == 1;
        // The fifth field is an index into the ClassCatalog items, and only that entry's name is
        // kept.
        whiteBet = ClassCatalog.getInstance().items.get(emojiType).name;
        ItemInfo item = new ItemInfo(emoji, blackBet, diceAction, emojiId, whiteBet, total, isWinner);
        return item;
    }

    /**
     * Messages passed to showMessage appear through the view's error display.
     */
    @Override
    protected final void showMessage(String message) {
        ((GameView2) gameUi).showError(message);
    }
}

package standin;

import com.telrorix.testdex.MoneyValidationError;
import com.telrorix.testdex.PacketReader;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.ToIntFunction;

/**
 * Part of the stand-in game server: what every game table shares, beside the game desks' play. It is
 * not a game server: leaving the table (8) frees the seat and sends the player back to the table list (62 with
 * the game and room codes); the gold box counts down from the table's snapshot (-100, seconds) and pays one
 * stake when it is opened in time (-101 with the money; before that -101 with the seconds left, negative). The
 * owner's stake (47, from the bet dialog or the chess table's) is kept by the lobby and told to the
 * table's players (-51), or refused (-48 with the MoneyValidationError and the limit): below the room's stake,
 * or above what the poorest seated player can cover. The table's seats and password (-50) come with the snapshot,
 * as the bet dialog sends them back. When the lobby counts a round, it tells the table a player's new level (-3:
 * the seat, the level) and the player a bonus it got (-11: the flag of BaseGameActivity.setModeByte), after the
 * round's result packets.
 */
final class TableDesk implements LobbyDesk.TableNews {
    static final byte LEAVE_TABLE = 8, GOLD_BOX_WAIT = -100, GOLD_BOX = -101, TABLE_LIST = 62, STAKE = -51,
            STAKE_REFUSED = -48, TABLE_SETTINGS = -50, LEVEL = -3, BONUS = -11;

    private final LobbyDesk lobby;
    /** When each player's gold box opens, in milliseconds of the server's clock. */
    private final Map<GameServer.Account, Long> goldBoxes = new HashMap<>();
    /** Each seated player's connection, as its last resync gave it, to tell the table's changes. */
    private final Map<GameServer.Account, BiConsumer<Integer, PacketReader>> senders = new HashMap<>();

    /** The player's seat at its table's game desk (GameServer.seatOf). */
    private final ToIntFunction<GameServer.Account> seatOf;

    TableDesk(final LobbyDesk lobby, final ToIntFunction<GameServer.Account> seatOf) {
        this.lobby = lobby;
        this.seatOf = seatOf;
    }

    @Override
    public void levelUp(final GameServer.Account account, final int level) {
        final LobbyDesk.Table table = this.lobby.tableOf(account);
        for (int i = 0; table != null && i < table.players.size(); i++) {
            final PacketReader out = new PacketReader();
            out.writeByte((byte) this.seatOf.applyAsInt(account));
            out.writeInt(level);
            send(table.players.get(i), LEVEL, out);
        }
    }

    @Override
    public void bonus(final GameServer.Account account, final byte flag) {
        final PacketReader out = new PacketReader();
        out.writeByte(flag);
        send(account, BONUS, out);
    }

    /** Sends to a seated player whose table has opened; nothing to another. */
    private void send(final GameServer.Account player, final byte command, final PacketReader out) {
        final BiConsumer<Integer, PacketReader> to = this.senders.get(player);
        if (to != null) {
            to.accept((int) command, out);
        }
    }

    /** Answers one common table command of a seated player; false otherwise. */
    boolean handle(final byte command, final PacketReader in, final GameServer.Account account,
            final BiConsumer<Integer, PacketReader> send, final int goldBoxSeconds) {
        final LobbyDesk.Table table = this.lobby.tableOf(account);
        if (table == null || command != LEAVE_TABLE && command != GOLD_BOX && command != LobbyDesk.JOIN_TABLE) {
            return false;
        }
        final PacketReader out = new PacketReader();
        if (command == LobbyDesk.JOIN_TABLE) {
            stake(table, account, in, send);
            return true;
        }
        if (command == LEAVE_TABLE) {
            this.goldBoxes.remove(account);
            // a round left in play is settled as the player goes (CardDesk.left), and its news reach the table first
            this.lobby.leave(account);
            this.senders.remove(account);
            account.codes = new byte[] {table.room.game, table.room.id};
            out.writeByte(table.room.game);
            out.writeByte(table.room.id);
            send.accept((int) TABLE_LIST, out);
            return true;
        }
        final long left = this.goldBoxes.getOrDefault(account, 0L) - System.currentTimeMillis();
        if (left > 0) {
            out.writeInt((int) -((left + 999) / 1000));
            send.accept((int) GOLD_BOX, out);
            return true;
        }
        account.balance += table.stake;
        out.writeInt(table.stake);
        send.accept((int) GOLD_BOX, out);
        seated(account, send, goldBoxSeconds);
        return true;
    }

    /**
     * Once the table's snapshot has opened its packets: tells the table's seats and password (-50), which the
     * client sends back with a new stake, and starts the seated player's gold box again.
     */
    void seated(final GameServer.Account account, final BiConsumer<Integer, PacketReader> send,
            final int goldBoxSeconds) {
        final LobbyDesk.Table table = this.lobby.tableOf(account);
        if (table == null) {
            return;
        }
        this.senders.put(account, send);
        final PacketReader settings = new PacketReader();
        settings.writeByte((byte) table.capacity);
        settings.writeString(table.password == null ? "" : table.password);
        send.accept((int) TABLE_SETTINGS, settings);
        this.goldBoxes.put(account, System.currentTimeMillis() + goldBoxSeconds * 1000L);
        final PacketReader out = new PacketReader();
        out.writeInt(goldBoxSeconds);
        send.accept((int) GOLD_BOX_WAIT, out);
    }

    /** The owner's stake, seats and password: the lobby keeps them, the table's players are told the stake. */
    private void stake(final LobbyDesk.Table table, final GameServer.Account account, final PacketReader in,
            final BiConsumer<Integer, PacketReader> send) {
        final int stake = in.readInt();
        final PacketReader settings = new PacketReader();
        settings.writeInt(stake);
        settings.writeByte(in.readByte());
        if (in.hasMore()) {
            settings.writeString(in.readString());
        }
        if (table.owner != account) {
            return;
        }
        int most = Integer.MAX_VALUE;
        for (final GameServer.Account player : table.players) {
            most = Math.min(most, player.balance / LobbyDesk.STAKES_TO_SIT);
        }
        final MoneyValidationError refused = stake < table.room.stake ? MoneyValidationError.UnderMinimumMoney
                : stake > most ? MoneyValidationError.OverMaximumMoney : null;
        if (refused != null) {
            final PacketReader out = new PacketReader();
            out.writeByte((byte) refused.ordinal());
            out.writeInt(refused == MoneyValidationError.UnderMinimumMoney ? table.room.stake : most);
            send.accept((int) STAKE_REFUSED, out);
            return;
        }
        this.lobby.handle(LobbyDesk.JOIN_TABLE, settings, account, send);
        for (final GameServer.Account player : table.players) {
            final PacketReader out = new PacketReader();
            out.writeInt(table.stake);
            final BiConsumer<Integer, PacketReader> to = player == account ? send : this.senders.get(player);
            if (to != null) {
                to.accept((int) STAKE, out);
            }
        }
    }
}

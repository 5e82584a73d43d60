package standin;

import com.telrorix.testdex.ClassCatalog;
import com.telrorix.testdex.GameItem;
import com.telrorix.testdex.PacketReader;
import com.telrorix.testdex.RoomType;
import com.telrorix.testdex.ShopItemType;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Part of the stand-in game server: the lobby and profile commands. It keeps the
 * rooms of each table game (Bình dân, VIP, Solo and one random room, the room code being the level
 * RoomTypeMapper reads), their tables with seats, stake, password and owner, and a profile per
 * account (avatar, name, gender, e-mail, birthday, address and per-game results). It moves players
 * between the screens with the navigation pushes 72/70/62/9 (0 to 3 codes), seats them, refuses a
 * seat with the codes of Toaster.showMessageByCode, takes the table owner's settings (stake, seats,
 * password), and tells the players looking at a room's tables of each change. Table play is not
 * here: the table desks use tableOf, leave, changed and result.
 */
final class LobbyDesk {
    static final byte GAME_MENU = 69, ROOM_TYPES_SHOWN = 73, ROOM_TYPE = -14, ROOM_TYPE_REPLY = -44, ROOMS = -24,
            ROOMS_REPLY = -25, ENTER_ROOM = 42, TABLES = 22, JOIN_TABLE = 47, LEAVE_ROOM = 60, QUICK_PLAY = 56,
            HOME = 71, NO_TABLE = 57, REFUSED = 10, WAITING = 64, WAITING_REPLY = 65, INVITE = 66, INVITED = 67,
            ACCEPT_INVITE = 68, TABLE_CHANGED = 48, TABLE_EMPTIED = 46, TABLE_STARTED = -42;
    static final byte PROFILE = 99, PROFILE_REPLY = 100, EDIT_PROFILE = 95, PROFILE_SAVED = 96, ITEMS = 125,
            ITEMS_REPLY = 126, CHOOSE_AVATAR = -5, AVATAR_CHOSEN = -6, ACHIEVEMENTS = -96, ACHIEVEMENTS_REPLY = 124,
            CHANGE_PASSWORD = -74, PASSWORD_CHANGED = -76, OLD_PASSWORD_WRONG = -75, SEAT_PROFILE = -18,
            SEAT_PROFILE_REPLY = -19;
    /** The pushes ServerMessageHandler reads with 0, 1, 2 and 3 codes. */
    static final byte[] NAVIGATE = {72, 70, 62, 9};
    // Toaster.showMessageByCode
    static final byte TABLE_FULL = 1, NOT_ENOUGH_MONEY = 2, WRONG_PASSWORD = 4, VIP_MONEY = 6, VIP_CARD = 7;
    static final byte SLOT_GAME = 7;
    /** The game ids that have tables (GameUtils.getGameActivityClass). */
    static final byte[] TABLE_GAMES = {0, 1, 2, 3, 4, 5, 6, 14, 15, 17, 19, 20, 23};
    static final int TABLES_PER_ROOM = 12, STAKES_TO_SIT = 10, VIP_BALANCE = 200000;
    static final long DAY = 86400000L;
    /** setModeByte's bonuses by flag: the day's first and 3rd win, all won, its first and 10th round, the 100th. */
    static final int[] BONUSES = {50, 100, 300, 30, 100, 1000};
    /** Room codes and stakes of each room type; the random room's tables take the stake chosen. */
    static final byte[] BINH_DAN_ROOMS = {1, 2, 3, 4, 5, 6}, VIP_ROOMS = {36}, SOLO_ROOMS = {41, 42, 43, 44},
            RANDOM_ROOMS = {81};
    static final int[] BINH_DAN_STAKES = {100, 200, 500, 1000, 2000, 5000}, VIP_STAKES = {10000},
            SOLO_STAKES = {100, 1000, 5000, 10000}, RANDOM_STAKES = {0};

    static final class Room {
        byte game;
        byte id;
        RoomType type;
        int stake;
        Table[] tables;
    }

    static final class Table {
        Room room;
        byte id;
        int stake;
        int capacity;
        String password;
        GameServer.Account owner;
        boolean started;
        final List<GameServer.Account> players = new ArrayList<>();
    }

    static final class Results {
        int played;
        int wins;
        int bestWin;
        int firstSpecial;
        int secondSpecial;
    }

    static final class Profile {
        byte avatar = ClassCatalog.getInstance().itemsByKey.get(ClassCatalog.defaultAvatarId).level;
        String fullName = "";
        byte gender = 2;
        String email = "";
        long birthday;
        String address = "";
        String status = "";
        final Map<Byte, Results> results = new LinkedHashMap<>();
        /** The server's date of the day's rounds and wins, at all games; and the rounds ever. */
        LocalDate day;
        int dayRounds;
        int dayWins;
        int rounds;
    }

    private final Map<String, GameServer.Account> accounts;
    /** The stand-in opponents the card desks seat, by name, whose profiles a seat tap asks for (-18). */
    final Map<String, GameServer.Account> standIns = new HashMap<>();
    private final PaymentDesk payments;
    private final Map<Integer, Room> rooms = new HashMap<>();
    private final Map<GameServer.Account, Table> seats = new HashMap<>();
    private final Map<GameServer.Account, Profile> profiles = new HashMap<>();
    private final Map<GameServer.Account, Table> invites = new HashMap<>();
    private final Predicate<String> online;
    private final SocialDesk.Push push;

    LobbyDesk(final Map<String, GameServer.Account> accounts, final PaymentDesk payments,
            final Predicate<String> online, final SocialDesk.Push push) {
        this.accounts = accounts;
        this.payments = payments;
        this.online = online;
        this.push = push;
        for (final byte game : TABLE_GAMES) {
            addRooms(game, RoomType.BINH_DAN, BINH_DAN_ROOMS, BINH_DAN_STAKES);
            addRooms(game, RoomType.VIP, VIP_ROOMS, VIP_STAKES);
            addRooms(game, RoomType.SOLO, SOLO_ROOMS, SOLO_STAKES);
            addRooms(game, RoomType.RANDOM, RANDOM_ROOMS, RANDOM_STAKES);
        }
    }

    private void addRooms(final byte game, final RoomType type, final byte[] ids, final int[] stakes) {
        for (int i = 0; i < ids.length; i++) {
            final Room room = new Room();
            room.game = game;
            room.id = ids[i];
            room.type = type;
            room.stake = stakes[i];
            room.tables = new Table[TABLES_PER_ROOM];
            for (int t = 0; t < room.tables.length; t++) {
                room.tables[t] = new Table();
                room.tables[t].room = room;
                room.tables[t].id = (byte) t;
                reset(room.tables[t]);
            }
            this.rooms.put(game * 256 + room.id, room);
        }
    }

    /** An empty table takes its room's stake and full size again, with no password. */
    private static void reset(final Table table) {
        table.stake = table.room.stake;
        table.capacity = tableSize(table.room);
        table.password = null;
        table.owner = null;
        table.started = false;
    }

    /** The seats of a table, as TableListActivity sizes them. */
    static int tableSize(final Room room) {
        if (room.type == RoomType.SOLO) {
            return 2;
        }
        switch (room.game) {
        case 1: case 2: case 3: case 6: case 14:
            return 6;
        case 19: case 20:
            return 2;
        default:
            return 4;
        }
    }

    /** Answers one command of a logged-in player; false if it is not a lobby or profile command. */
    boolean handle(final byte command, final PacketReader in, final GameServer.Account account,
            final BiConsumer<Integer, PacketReader> send) {
        final PacketReader out = new PacketReader();
        switch (command) {
        case GAME_MENU: {
            final byte game = in.readByte();
            leave(account);
            if (game == SLOT_GAME) {
                // the menu opens the slot screen itself
                account.codes = new byte[] {game};
            } else if (isTableGame(game)) {
                navigate(account, game);
            }
            return true;
        }
        case ROOM_TYPES_SHOWN:
            return true;
        case ROOM_TYPE: {
            final int ordinal = in.readByte();
            leave(account);
            final byte game = game(account);
            if (ordinal == RoomType.RANDOM.ordinal()) {
                randomTable(account, in.readInt());
                return true;
            }
            final List<Room> ofType = rooms(game, ordinal);
            if (ofType.size() == 1) {
                // one room: straight to its tables
                account.codes = new byte[] {game, ofType.get(0).id};
                out.writeByte(ofType.get(0).id);
                send.accept((int) ROOM_TYPE_REPLY, out);
            } else if (ofType.size() > 1) {
                account.codes = new byte[] {game};
                send.accept((int) ROOM_TYPE_REPLY, out);
            } else {
                send.accept((int) NO_TABLE, out);
            }
            return true;
        }
        case ROOMS: {
            final List<Room> ofType = rooms(game(account), in.readByte());
            out.writeByte((byte) ofType.size());
            for (final Room room : ofType) {
                int seated = 0;
                int places = 0;
                for (final Table table : room.tables) {
                    seated += table.players.size();
                    places += table.capacity;
                }
                out.writeByte(room.id);
                out.writeByte((byte) (seated * 100 / places));
            }
            send.accept((int) ROOMS_REPLY, out);
            return true;
        }
        case ENTER_ROOM: {
            final Room room = this.rooms.get(game(account) * 256 + in.readByte());
            leave(account);
            if (room == null || room.type == RoomType.RANDOM) {
                send.accept((int) NO_TABLE, out);
            } else {
                navigate(account, room.game, room.id);
            }
            return true;
        }
        case TABLES: {
            leave(account);
            final Room room = room(account);
            final Table[] tables = room != null ? room.tables : new Table[0];
            // a positive count: the client sorts the tables
            out.writeByte((byte) tables.length);
            for (final Table table : tables) {
                if (!table.players.isEmpty()) {
                    out.writeByte(table.id);
                    out.writeInt(table.stake);
                    out.writeByte(flags(table));
                }
            }
            send.accept((int) TABLES, out);
            return true;
        }
        case JOIN_TABLE: {
            final Table at = this.seats.get(account);
            if (at != null) {
                // at a table the same command carries the owner's settings: stake, seats, password
                settings(account, at, in.readInt(), in.readByte(), in.hasMore() ? in.readString() : null);
                return true;
            }
            final int id = in.readInt();
            final Room room = this.rooms.get(game(account) * 256 + in.readByte());
            final String password = in.hasMore() ? in.readString() : null;
            join(account, room == null || id < 0 || id >= room.tables.length ? null : room.tables[id], password, false);
            return true;
        }
        case LEAVE_ROOM:
            leave(account);
            account.codes = new byte[] {game(account)};
            // 0: back to the room types
            out.writeByte((byte) 0);
            send.accept((int) LEAVE_ROOM, out);
            return true;
        case QUICK_PLAY:
            quickPlay(account);
            return true;
        case HOME:
            leave(account);
            navigate(account);
            return true;
        case WAITING: {
            final Table at = this.seats.get(account);
            if (at != null) {
                for (final GameServer.Account other : this.accounts.values()) {
                    if (other != account && lookingAt(other, at.room)) {
                        out.writeInt(other.balance);
                        out.writeString(other.name);
                        out.writeByte(profile(other).avatar);
                    }
                }
                send.accept((int) WAITING_REPLY, out);
            }
            return true;
        }
        case INVITE: {
            final Table at = this.seats.get(account);
            final GameServer.Account invited = this.accounts.get(in.readString());
            if (at != null && invited != null && this.online.test(invited.name) && invited.codes.length > 0
                    && invited.codes.length < 3 && invited.codes[0] == at.room.game) {
                this.invites.put(invited, at);
                out.writeByte(at.room.id);
                out.writeByte(at.id);
                out.writeInt(at.stake);
                out.writeString(account.name);
                push(invited, INVITED, out);
            }
            return true;
        }
        case ACCEPT_INVITE: {
            final Room room = this.rooms.get(game(account) * 256 + in.readByte());
            final byte id = in.readByte();
            final Table table = this.invites.remove(account);
            join(account, table != null && table.room == room && table.id == id ? table : null, null, true);
            return true;
        }
        case PROFILE: {
            final GameServer.Account player = this.accounts.get(in.readString());
            if (player != null) {
                final Profile profile = profile(player);
                out.writeInt(player.balance);
                out.writeByte(profile.avatar);
                out.writeString(profile.fullName);
                out.writeByte(profile.gender);
                out.writeString(profile.email);
                out.writeLong(profile.birthday);
                out.writeString(profile.address);
                out.writeString(profile.status);
                send.accept((int) PROFILE_REPLY, out);
            }
            return true;
        }
        case SEAT_PROFILE: {
            final String name = in.readString();
            final GameServer.Account player = this.accounts.getOrDefault(name, this.standIns.get(name));
            if (player != null) {
                // the results at the game of the asking player's table (PlayerRowUpdater)
                final byte game = game(account);
                final Results results = profile(player).results.getOrDefault(game, new Results());
                out.writeByte(profile(player).avatar);
                out.writeInt(player.balance);
                out.writeInt(level(player, game));
                out.writeInt(results.wins);
                out.writeInt(results.played - results.wins);
                out.writeInt(rank(player, game));
                out.writeInt(results.wins);
                out.writeInt(results.firstSpecial);
                out.writeInt(results.secondSpecial);
                send.accept((int) SEAT_PROFILE_REPLY, out);
            }
            return true;
        }
        case EDIT_PROFILE: {
            final Profile profile = profile(account);
            profile.fullName = in.readString();
            profile.gender = in.readByte();
            profile.email = in.readString();
            // -1: no birthday, which the client reads back as 0
            profile.birthday = Math.max(0, in.readLong());
            profile.address = in.readString();
            profile.status = in.readString();
            send.accept((int) PROFILE_SAVED, out);
            return true;
        }
        case ITEMS: {
            final GameServer.Account player = this.accounts.get(in.readString());
            final byte type = in.readByte();
            out.writeByte(type);
            if (player != null) {
                for (final Map.Entry<Integer, Long> item : owned(player).entrySet()) {
                    if (ClassCatalog.getInstance().items.get(item.getKey()).group.ordinal() == type) {
                        out.writeByte((byte) (int) item.getKey());
                        out.writeLong(item.getValue());
                    }
                }
            }
            send.accept((int) ITEMS_REPLY, out);
            return true;
        }
        case CHOOSE_AVATAR: {
            final int index = in.readByte();
            if (owned(account).containsKey(index)
                    && ClassCatalog.getInstance().items.get(index).group == ShopItemType.Avatar) {
                profile(account).avatar = (byte) index;
                send.accept((int) AVATAR_CHOSEN, out);
            }
            return true;
        }
        case ACHIEVEMENTS: {
            final GameServer.Account player = this.accounts.get(in.readString());
            if (player != null) {
                for (final Map.Entry<Byte, Results> entry : profile(player).results.entrySet()) {
                    final Results results = entry.getValue();
                    out.writeByte(entry.getKey());
                    out.writeInt(results.wins);
                    out.writeInt(results.played);
                    out.writeInt(results.played - results.wins);
                    out.writeInt(results.bestWin);
                    // level: one per ten wins, and the way to the next one in percent
                    out.writeInt(results.wins % 10 * 10);
                    out.writeInt(level(player, entry.getKey()));
                    out.writeInt(rank(player, entry.getKey()));
                    out.writeInt(results.wins);
                    out.writeInt(results.firstSpecial);
                    out.writeInt(results.secondSpecial);
                }
            }
            send.accept((int) ACHIEVEMENTS_REPLY, out);
            return true;
        }
        case CHANGE_PASSWORD: {
            final String old = in.readString();
            final String password = in.readString();
            // a Facebook player has no old password to give
            if (old.equals(account.password) || old.isEmpty() && account.fbId != null) {
                account.password = password;
                send.accept((int) PASSWORD_CHANGED, out);
            } else {
                send.accept((int) OLD_PASSWORD_WRONG, out);
            }
            return true;
        }
        default:
            return false;
        }
    }

    // ---- pages over HTTP

    /** Home's news (newsId: kind;title;body;link) and informs, and the apps it suggests (promote_app). */
    static final String[][] NEWS = {{"1", "Chào mừng", "Chúc bạn chơi vui vẻ!", "/fanpage"},
            {"2", "Sự kiện tuần", "Thắng 10 ván để nhận thưởng.", "/fanpage"}};
    static final String[] INFORMS = {"Bảo trì máy chủ lúc 2 giờ sáng.", "Nạp thẻ được thưởng 10%."};
    /** package, name, listed, rewarded, reward, market link, icon, description (AppSuggestionActivity). */
    static final String[][] SUGGESTED_APPS = {{"com.example.banca", "Bắn cá", "1", "1", "500",
            "market://details?id=com.example.banca", "/ads/img/banca.png", "Bắn cá đổi thưởng"}};

    void register(final HttpServer server) {
        server.createContext("/metadata/newshtml.html", exchange -> {
            final StringBuilder page = new StringBuilder("<html><head>");
            for (final String[] news : NEWS) {
                page.append(String.format("<meta newsId=\"%s\">%s</meta>", news[0], String.join(";", news)));
            }
            text(exchange, page.append("</head></html>").toString());
        });
        server.createContext("/metadata/informs.html", exchange -> {
            final StringBuilder page = new StringBuilder("<html><head>");
            for (int i = 0; i < INFORMS.length; i++) {
                page.append(String.format("<meta informId=\"%d\">%s</meta>", i + 1, INFORMS[i]));
            }
            text(exchange, page.append("</head></html>").toString());
        });
        server.createContext("/WebCommon/promote_app", exchange -> {
            final StringBuilder list = new StringBuilder();
            for (final String[] app : SUGGESTED_APPS) {
                list.append("package=").append(app[0]);
                for (int i = 1; i < app.length; i++) {
                    list.append(';').append(i == 6 ? "http://" + exchange.getRequestHeaders().getFirst("Host") + app[i] : app[i]);
                }
                list.append(System.lineSeparator());
            }
            text(exchange, list.toString());
        });
    }

    private static void text(final HttpExchange exchange, final String page) throws IOException {
        final byte[] body = page.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Seats a player at a table and sets its password, as the owner's settings do. */
    void seat(final GameServer.Account account, final byte game, final byte room, final byte table,
            final String password) {
        account.codes = new byte[] {game, room};
        join(account, this.rooms.get(game * 256 + room).tables[table], null, false);
        settings(account, this.seats.get(account), -1, (byte) 0, password);
    }

    /** The chosen avatar's catalogue index, which Home shows. */
    byte avatar(final GameServer.Account account) {
        return account == null ? new Profile().avatar : profile(account).avatar;
    }

    /** The table the player sits at, or null. */
    Table tableOf(final GameServer.Account account) {
        return this.seats.get(account);
    }

    /** Who else hears of each finished round of a player: SocialDesk.roundPlayed (boards, tasks, the event). */
    interface RoundListener {
        void roundPlayed(GameServer.Account account, byte game, boolean won);
    }

    RoundListener rounds = (account, game, won) -> { };

    /** Who tells the player's table of a new level at its game (-3) and of a bonus (-11): TableDesk. */
    interface TableNews {
        void levelUp(GameServer.Account account, int level);

        void bonus(GameServer.Account account, byte flag);
    }

    TableNews news;
    /** Who tells the players seated at a table that a player sat down or left (the card desks' reseat). */
    BiConsumer<Table, GameServer.Account> reseats = (table, account) -> { };
    /** Whether the day's bonuses are paid (GameServer.dayBonuses). */
    BooleanSupplier bonuses = () -> true;

    /**
     * Counts a finished round of a player at a table game; special 1 and 2 are the two badges. A new level is told
     * to the table; the day's bonuses (BONUSES) go to the balance and are told to the player.
     */
    void result(final GameServer.Account account, final byte game, final int won, final int special) {
        this.rounds.roundPlayed(account, game, won > 0);
        final Profile profile = profile(account);
        final Results results = profile.results.computeIfAbsent(game, k -> new Results());
        final int level = level(account, game);
        results.played++;
        if (won > 0) {
            results.wins++;
            results.bestWin = Math.max(results.bestWin, won);
            results.firstSpecial += special == 1 ? 1 : 0;
            results.secondSpecial += special == 2 ? 1 : 0;
        }
        if (level(account, game) > level) {
            this.news.levelUp(account, level + 1);
        }
        if (!LocalDate.now().equals(profile.day)) {
            profile.day = LocalDate.now();
            profile.dayRounds = 0;
            profile.dayWins = 0;
        }
        profile.dayRounds++;
        profile.rounds++;
        profile.dayWins += won > 0 ? 1 : 0;
        // no code says when all games are won (2) or what the level's bonus (6) is for
        final boolean[] earned = {won > 0 && profile.dayWins == 1, won > 0 && profile.dayWins == 3, false,
                profile.dayRounds == 1, profile.dayRounds == 10, profile.rounds == 100};
        for (byte flag = 0; this.bonuses.getAsBoolean() && flag < earned.length; flag++) {
            if (earned[flag]) {
                account.balance += BONUSES[flag];
                this.news.bonus(account, flag);
            }
        }
    }

    /** The player's level at a game: one per ten wins. */
    int level(final GameServer.Account account, final byte game) {
        final Results results = profile(account).results.get(game);
        return results == null ? 0 : results.wins / 10;
    }

    /** Frees the player's seat, if any; the owner's part goes to the next player. */
    void leave(final GameServer.Account account) {
        final Table table = this.seats.remove(account);
        if (table == null) {
            return;
        }
        table.players.remove(account);
        if (table.owner == account && !table.players.isEmpty()) {
            table.owner = table.players.get(0);
        }
        changed(table);
        this.reseats.accept(table, account);
        if (table.players.isEmpty()) {
            // after the desks have settled a round left, at the stake it was played at
            reset(table);
        }
    }

    /** Tells the players looking at the table's room of its seats, stake, lock and play. */
    void changed(final Table table) {
        for (final GameServer.Account viewer : this.accounts.values()) {
            if (lookingAt(viewer, table.room)) {
                final PacketReader out = new PacketReader();
                out.writeByte(table.id);
                if (table.players.isEmpty()) {
                    out.writeByte((byte) 0);
                    push(viewer, TABLE_EMPTIED, out);
                    continue;
                }
                out.writeInt(table.stake);
                out.writeByte(flags(table));
                push(viewer, TABLE_CHANGED, out);
                final PacketReader started = new PacketReader();
                started.writeByte(table.id);
                started.writeByte((byte) (table.started ? 1 : 0));
                push(viewer, TABLE_STARTED, started);
            }
        }
    }

    private void join(final GameServer.Account account, final Table table, final String password,
            final boolean invited) {
        final PacketReader out = new PacketReader();
        if (table == null) {
            push(account, NO_TABLE, out);
            return;
        }
        byte refused = -1;
        if (this.seats.get(account) == table) {
            // already seated there: back to the table
        } else if (table.players.size() >= table.capacity) {
            refused = TABLE_FULL;
        } else if (!invited && table.password != null && !table.password.isEmpty()
                && !table.password.equals(password)) {
            refused = WRONG_PASSWORD;
        } else if (table.room.type == RoomType.VIP && !owns(account, "vipcard")) {
            refused = VIP_CARD;
        } else if (table.room.type == RoomType.VIP && account.balance <= VIP_BALANCE) {
            refused = VIP_MONEY;
        } else if (account.balance < (long) table.stake * STAKES_TO_SIT) {
            refused = NOT_ENOUGH_MONEY;
        }
        if (refused >= 0) {
            out.writeByte(refused);
            push(account, REFUSED, out);
            return;
        }
        if (this.seats.get(account) != table) {
            leave(account);
            table.players.add(account);
            if (table.owner == null) {
                table.owner = account;
            }
            this.seats.put(account, table);
            profile(account).results.computeIfAbsent(table.room.game, k -> new Results());
            changed(table);
            this.reseats.accept(table, account);
        }
        navigate(account, table.room.game, table.room.id, table.id);
    }

    /** The owner's settings; seats between 2 and the table's size, and not fewer than are seated. */
    private void settings(final GameServer.Account account, final Table table, final int stake, final byte capacity,
            final String password) {
        if (table.owner != account) {
            return;
        }
        if (stake >= 0) {
            table.stake = stake;
        }
        if (capacity >= Math.max(2, table.players.size()) && capacity <= tableSize(table.room)) {
            table.capacity = capacity;
        }
        table.password = password;
        changed(table);
    }

    /** A table of the random room at the chosen stake, one with players first. */
    private void randomTable(final GameServer.Account account, final int stake) {
        final Room room = rooms(game(account), RoomType.RANDOM.ordinal()).stream().findFirst().orElse(null);
        Table chosen = null;
        if (room != null) {
            for (final Table table : room.tables) {
                if (table.stake == stake && table.players.size() < table.capacity) {
                    chosen = table;
                    break;
                }
            }
            for (int i = 0; chosen == null && i < room.tables.length; i++) {
                if (room.tables[i].players.isEmpty()) {
                    chosen = room.tables[i];
                    chosen.stake = stake;
                }
            }
        }
        join(account, chosen, null, false);
        if (chosen != null && chosen.players.isEmpty()) {
            reset(chosen);
        }
    }

    /** The fullest open table the player can pay for, in the current room or the Bình dân rooms. */
    private void quickPlay(final GameServer.Account account) {
        final Room current = room(account);
        final List<Room> candidates = current != null && current.type != RoomType.RANDOM ? List.of(current)
                : rooms(game(account), RoomType.BINH_DAN.ordinal());
        Table best = null;
        for (final Room room : candidates) {
            for (final Table table : room.tables) {
                if (table.players.size() < table.capacity && (table.password == null || table.password.isEmpty())
                        && account.balance >= (long) table.stake * STAKES_TO_SIT
                        && (room.type != RoomType.VIP || owns(account, "vipcard") && account.balance > VIP_BALANCE)
                        && (best == null || table.players.size() > best.players.size())) {
                    best = table;
                }
            }
        }
        join(account, best, null, false);
    }

    /** Sends the player to a screen: Home, a game's room types, a room's tables or a table. */
    private void navigate(final GameServer.Account account, final byte... codes) {
        account.codes = codes.clone();
        final PacketReader out = new PacketReader();
        for (final byte code : codes) {
            out.writeByte(code);
        }
        push(account, NAVIGATE[codes.length], out);
    }

    private void push(final GameServer.Account account, final byte command, final PacketReader out) {
        this.push.send(account.name, command, out);
    }

    /** Whether the player is online on the table list of the room. */
    private boolean lookingAt(final GameServer.Account account, final Room room) {
        return account.codes.length == 2 && account.codes[0] == room.game && account.codes[1] == room.id
                && this.online.test(account.name);
    }

    /** bits 0-2 players, 3-5 seats, 6 locked, 7 playing (PokerPacketHandler). */
    private static byte flags(final Table table) {
        final boolean locked = table.password != null && !table.password.isEmpty();
        return (byte) (table.players.size() | table.capacity << 3 | (locked ? 1 << 6 : 0) | (table.started ? 1 << 7 : 0));
    }

    private static boolean isTableGame(final byte game) {
        for (final byte id : TABLE_GAMES) {
            if (id == game) {
                return true;
            }
        }
        return false;
    }

    private static byte game(final GameServer.Account account) {
        return account.codes.length > 0 ? account.codes[0] : -1;
    }

    private Room room(final GameServer.Account account) {
        return account.codes.length > 1 ? this.rooms.get(account.codes[0] * 256 + account.codes[1]) : null;
    }

    /** The rooms of a game of one room type, by room code. */
    private List<Room> rooms(final byte game, final int type) {
        final List<Room> found = new ArrayList<>();
        for (final Room room : this.rooms.values()) {
            if (room.game == game && room.type.ordinal() == type) {
                found.add(room);
            }
        }
        found.sort((a, b) -> a.id - b.id);
        return found;
    }

    private Profile profile(final GameServer.Account account) {
        return this.profiles.computeIfAbsent(account, k -> new Profile());
    }

    /**
     * The catalogue items the player has, with the milliseconds left: the free avatars (0, for
     * ever) and what was bought from the shop within its days.
     */
    private Map<Integer, Long> owned(final GameServer.Account account) {
        final Map<Integer, Long> owned = new LinkedHashMap<>();
        final List<GameItem> items = ClassCatalog.getInstance().items;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).group == ShopItemType.Avatar && items.get(i).amount == 0) {
                owned.put(i, 0L);
            }
        }
        final long now = System.currentTimeMillis();
        for (final Map.Entry<Integer, Long> bought : this.payments.boughtAt
                .getOrDefault(account.name, new HashMap<>()).entrySet()) {
            final long left = bought.getValue() + items.get(bought.getKey()).limit * DAY - now;
            if (left > 0) {
                owned.put(bought.getKey(), left);
            }
        }
        return owned;
    }

    boolean owns(final GameServer.Account account, final String item) {
        return owned(account).containsKey((int) ClassCatalog.getInstance().itemsByKey.get(item).level);
    }

    /** 0-based place among the players with wins at the game, or Integer.MAX_VALUE without one. */
    private int rank(final GameServer.Account account, final byte game) {
        final Results mine = profile(account).results.get(game);
        final int wins = mine == null ? 0 : mine.wins;
        if (wins == 0) {
            return Integer.MAX_VALUE;
        }
        int ahead = 0;
        for (final Profile other : this.profiles.values()) {
            final Results results = other.results.get(game);
            if (results != null && results.wins > wins) {
                ahead++;
            }
        }
        return ahead;
    }
}

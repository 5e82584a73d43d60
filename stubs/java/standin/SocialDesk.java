package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telrorix.testdex.GameType;
import com.telrorix.testdex.PacketReader;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

/**
 * Part of the stand-in game server: friends, mail, leaderboards and the table chat, the
 * free-gold rewards, daily tasks, lucky box, notices and the drop-word event with the notice and
 * guide pages over HTTP, and the Facebook like, share and invite rewards. It
 * keeps plain state between the server's accounts and answers each command from it, in the layouts
 * the client's handlers read; rewards are added to the account's balance. LobbyDesk hands on each
 * finished round the table desks count with its result to roundPlayed (leaderboards, daily tasks,
 * the event's words); LobbyDesk gives the avatars and who sits where, the game desks the seat a
 * table chat shows over.
 */
final class SocialDesk {
    static final byte FRIENDS = 89, FRIEND_LIST = 90, SEARCH = 26, ADD_FRIEND = 88, REMOVE_FRIEND = -23, ACCEPT = 91,
            REFUSE = 92, JOIN_FRIEND = 101, ACCEPTED = -37, REMOVED = -36, CANNOT_JOIN = -29, TO_INVITE = 93,
            TO_INVITE_LIST = 94;
    static final byte INBOX = 103, INBOX_LIST = 104, SENT = 105, SENT_LIST = 106, OPEN = 110, MAIL = 111,
            DELETE = 112, SEND = 107, MAIL_SENT = 108, NO_PLAYER = 109;
    static final byte CHAMPIONS = -21, CHAMPION_LIST = -22, BOARD = 113, BOARD_LIST = 114, RICHEST = 115,
            RICHEST_LIST = 116;
    static final byte CHAT = 23, SEAT_CHAT = 24;
    static final byte TASKS = 40, CLAIM = 41, LUCKY_BOX = -26, LUCKY_PRIZE = -27, REGISTER_PHONE = 97, REFERRER = -87,
            INSTALL = -77, INSTALL_REWARD = -78, APP_INSTALLED = 27, NOTICE = -92, REWARD = -35;
    static final byte NOTICES = -83, NOTICE_LIST = -84, NOTICE_READ = -86, WEEK = -95, EVENT_LOG = -97, WORDS = -94;
    static final byte FB_STATE = -28, FB_STATE_REPLY = -30, FB_LIKE = 83, FB_SHARE = 84, FB_DEVICE_REWARDED = -102,
            FB_INVITE = -103;
    // The amounts the client shows for these rewards (AppConstants' defaults, which the stand-in's
    // config leaves as they are).
    static final int LIKE_BONUS = 2000, SHARE_BONUS = 2000, INVITE_BONUS = 250, REGISTER_BONUS = 10000,
            REFERRER_BONUS = 30000, INSTALL_BONUS = 30000;
    /** A phone network's round trip, which a screen that asks before it installs its handler relies on. */
    static final int ROUND_TRIP_MILLIS = 20;
    /** The event screen asks for its week from onCreate and adds its page after: a slower page's round trip. */
    static final int WEEK_MILLIS = 300;
    static final int MAX_REFERRALS_PER_DAY = 5, BOARD_SIZE = 50, SEARCH_SIZE = 30, LOG_SIZE = 50, EVENT_WEEKS = 3;
    static final int[] LUCKY_PRIZES = {500, 1000, 1000, 2000, 2000, 5000, 10000};
    /** The phrase to gather, word by word, in each week of the event. */
    static final String[][] EVENT_PHRASES = {{"CHÚC", "MỪNG", "NĂM", "MỚI"}, {"AN", "KHANG", "THỊNH", "VƯỢNG"},
        {"VẠN", "SỰ", "NHƯ", "Ý"}};
    // The pages under /guide/luatchoi/ (GuideActivity.getGuideUrl) and their games.
    static final String[][] RULE_PAGES = {{"phom", "Phỏm"}, {"3cay", "Ba cây"}, {"xito", "Xì tố"}, {"poker", "Poker"},
        {"tlmn", "Tiến lên miền Nam"}, {"xam", "Sâm"}, {"lieng", "Liêng"}, {"xidzach", "Xì dách"},
        {"maubinh", "Mậu binh"}, {"chan", "Chắn"}, {"cotuong", "Cờ tướng"}, {"coup", "Cờ úp"},
        {"chonso", "Chọn số"}, {"tlmn_demla", "Tiến lên đếm lá"}, {"bongda", "Bóng đá"}};

    /** Delivers a packet to the named player if online. */
    interface Push {
        void send(String name, int command, PacketReader payload);
    }

    static final class Mail {
        final UUID id = UUID.randomUUID();
        final long time = System.currentTimeMillis();
        GameServer.Account from;
        List<GameServer.Account> to;
        String title;
        String content;
        final Set<GameServer.Account> read = new HashSet<>();
        final Set<GameServer.Account> deleted = new HashSet<>();
    }

    static final class Round {
        GameServer.Account player;
        GameType game;
        boolean won;
        LocalDate day;
    }

    static final class Drop {
        GameServer.Account player;
        String word;
        long time;
        byte source;
        int week;
    }

    static final class Notice {
        int id;
        long time;
        String title;
        String body;
    }

    /** One stage of a daily task; progress counts from what the player did today. */
    static final class Task {
        final byte id;
        final ToIntFunction<GameServer.Account> progress;
        final String name;
        final int target;
        final int reward;

        Task(final int id, final ToIntFunction<GameServer.Account> progress, final String name, final int target,
                final int reward) {
            this.id = (byte) id;
            this.progress = progress;
            this.name = name;
            this.target = target;
            this.reward = reward;
        }
    }

    private final Map<String, GameServer.Account> accounts;
    private final LobbyDesk lobby;
    private final Predicate<String> online;
    private final Push push;
    /** The player's seat at its table's game desk, -1 where no desk seats it. */
    private final ToIntFunction<GameServer.Account> seatOf;
    private final Random random = new Random();
    private final ScheduledExecutorService network = Executors.newSingleThreadScheduledExecutor(runnable -> {
        final Thread thread = new Thread(runnable, "standin-network");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<GameServer.Account, Set<GameServer.Account>> friends = new HashMap<>();
    /** The players who asked each player to be friends. */
    private final Map<GameServer.Account, Set<GameServer.Account>> requests = new HashMap<>();
    private final List<Mail> mails = new ArrayList<>();
    private final List<Round> rounds = new ArrayList<>();
    private final List<Drop> drops = new ArrayList<>();
    private final List<Notice> notices = new ArrayList<>();
    private final Map<GameServer.Account, Set<Integer>> noticesRead = new HashMap<>();
    private final Task[][] taskChains;
    private final Map<GameServer.Account, Set<Byte>> claims = new HashMap<>();
    private LocalDate claimsDay = LocalDate.now();
    private final Set<String> luckyDevices = new HashSet<>();
    private final Map<GameServer.Account, LocalDate> luckyDays = new HashMap<>();
    private final Map<GameServer.Account, String> phones = new HashMap<>();
    /** The phone number and code of a registration waiting for its code. */
    private final Map<GameServer.Account, String[]> pendingPhones = new HashMap<>();
    private final Map<GameServer.Account, GameServer.Account> referrers = new HashMap<>();
    private final Map<GameServer.Account, LocalDate> referredOn = new HashMap<>();
    private final Set<String> installs = new HashSet<>();
    private final Set<GameServer.Account> liked = new HashSet<>();
    private final Set<GameServer.Account> shared = new HashSet<>();
    private final Set<String> likedDevices = new HashSet<>();
    private final Set<String> sharedDevices = new HashSet<>();
    private final Map<GameServer.Account, Set<String>> invited = new HashMap<>();
    /** Monday of the event's first week: the week the server started. */
    private final LocalDate eventStart = LocalDate.now().with(DayOfWeek.MONDAY);

    SocialDesk(final Map<String, GameServer.Account> accounts, final LobbyDesk lobby, final Predicate<String> online,
            final Push push, final ToIntFunction<GameServer.Account> seatOf) {
        this.accounts = accounts;
        this.lobby = lobby;
        this.online = online;
        this.push = push;
        this.seatOf = seatOf;
        this.taskChains = new Task[][] {
            {new Task(1, a -> LocalDate.now().equals(a.lastLogin) ? 1 : 0, "Đăng nhập trong ngày", 1, 1000)},
            {new Task(2, this::mailsToday, "Gửi 1 thư cho bạn bè", 1, 1000)},
            {new Task(3, a -> LocalDate.now().equals(this.luckyDays.get(a)) ? 1 : 0, "Mở chiếc hộp may mắn", 1, 1000)},
            {new Task(4, a -> roundsToday(a, false), "Chơi 5 ván bài", 5, 2000),
                new Task(5, a -> roundsToday(a, false), "Chơi 10 ván bài", 10, 3000)},
            {new Task(6, a -> roundsToday(a, true), "Thắng 3 ván bài", 3, 3000),
                new Task(7, a -> roundsToday(a, true), "Thắng 6 ván bài", 6, 5000)}};
        final Notice event = new Notice();
        event.id = 1;
        event.time = System.currentTimeMillis();
        event.title = "Sự kiện ghép chữ";
        final StringBuilder body = new StringBuilder("Thắng ván bài để nhận chữ, ghép đủ câu của tuần:");
        for (int week = 0; week < EVENT_WEEKS; week++) {
            body.append("<br/>Tuần ").append(week + 1).append(" (").append(this.eventStart.plusWeeks(week))
                    .append(" - ").append(this.eventStart.plusWeeks(week).plusDays(6)).append("): ")
                    .append(String.join(" ", EVENT_PHRASES[week]));
        }
        event.body = body.toString();
        this.notices.add(event);
    }

    /** Records a finished round of a game (its code): the leaderboards, the daily tasks and the event's words. */
    void roundPlayed(final GameServer.Account player, final byte game, final boolean won) {
        final Round round = new Round();
        round.player = player;
        round.game = board(game);
        round.won = won;
        round.day = LocalDate.now();
        this.rounds.add(round);
        if (won) {
            dropWord(player, (byte) 1);
        }
    }

    /** A word of the event's phrase for a won round (source 1) or a top-up (2), told to the player's table or to it. */
    void dropWord(final GameServer.Account player, final byte source) {
        final int week = eventWeek();
        if (week >= 0) {
            final Drop drop = new Drop();
            drop.player = player;
            drop.word = EVENT_PHRASES[week][this.random.nextInt(EVENT_PHRASES[week].length)];
            drop.time = System.currentTimeMillis();
            drop.source = source;
            drop.week = week;
            this.drops.add(drop);
            final List<GameServer.Account> table = table(player);
            for (final GameServer.Account at : table.isEmpty() ? Collections.singletonList(player) : table) {
                final PacketReader out = new PacketReader();
                out.writeString(player.name);
                out.writeByte((byte) 1);
                out.writeString(drop.word);
                this.push.send(at.name, WORDS, out);
            }
        }
    }

    /** The role the login reply gives: 2 (register a phone by SMS) until a phone is registered. */
    byte role(final GameServer.Account account) {
        return (byte) (this.phones.containsKey(account) ? 0 : 2);
    }

    /** The unread mails in the player's inbox (Home's badge, at most 127). */
    byte unreadMail(final GameServer.Account account) {
        int count = 0;
        for (final Mail mail : this.mails) {
            if (mail.to.contains(account) && !mail.read.contains(account) && !mail.deleted.contains(account)) {
                count++;
            }
        }
        return (byte) Math.min(count, Byte.MAX_VALUE);
    }

    /** The notices the player has not opened (the badge of the notices menu). */
    int unreadNotices(final GameServer.Account account) {
        final Set<Integer> read = this.noticesRead.getOrDefault(account, Collections.emptySet());
        int count = 0;
        for (final Notice notice : this.notices) {
            count += read.contains(notice.id) ? 0 : 1;
        }
        return count;
    }

    /**
     * Answers one command of a logged-in player; false if it is not one of this desk's. The replies
     * leave after a phone network's round trip: the screens send their first request while they
     * build their handler, before the client installs it.
     */
    boolean handle(final byte command, final PacketReader in, final GameServer.Account me,
            final BiConsumer<Integer, PacketReader> send) {
        return answer(command, in, me, (code, out) -> this.network.schedule(() -> send.accept(code, out),
                command == WEEK ? WEEK_MILLIS : ROUND_TRIP_MILLIS, TimeUnit.MILLISECONDS));
    }

    private boolean answer(final byte command, final PacketReader in, final GameServer.Account me,
            final BiConsumer<Integer, PacketReader> send) {
        final PacketReader out = new PacketReader();
        switch (command) {
        case FRIENDS:
            for (final GameServer.Account friend : friendsOf(me)) {
                entry(out, me, friend);
            }
            for (final GameServer.Account asking : requestsTo(me)) {
                entry(out, me, asking);
            }
            send.accept((int) FRIEND_LIST, out);
            return true;
        case TO_INVITE:
            // from a table: the friends online and not playing (busy at a table), in the waiting room's rows (65)
            for (final GameServer.Account friend : friendsOf(me)) {
                if (this.online.test(friend.name) && gameOf(friend) < 0) {
                    out.writeInt(friend.balance);
                    out.writeString(friend.name);
                    out.writeByte(avatar(friend));
                }
            }
            send.accept((int) TO_INVITE_LIST, out);
            return true;
        case SEARCH: {
            final String query = in.readString().toLowerCase(Locale.ROOT);
            int found = 0;
            for (final GameServer.Account other : byName()) {
                if (other != me && found < SEARCH_SIZE && other.name.toLowerCase(Locale.ROOT).contains(query)) {
                    entry(out, me, other);
                    found++;
                }
            }
            send.accept((int) SEARCH, out);
            return true;
        }
        case ADD_FRIEND: {
            // the client reads no reply: a request, or a friendship when the other had asked first
            final GameServer.Account other = this.accounts.get(in.readString());
            if (other != null && other != me && !friendsOf(me).contains(other)) {
                if (requestsTo(me).remove(other)) {
                    befriend(me, other);
                } else {
                    requestsTo(other).add(me);
                }
            }
            return true;
        }
        case ACCEPT:
        case REFUSE:
        case REMOVE_FRIEND: {
            // the row becomes a friend's (-37) or leaves the list (-36)
            final String name = in.readString();
            final GameServer.Account other = this.accounts.get(name);
            final boolean asked = requestsTo(me).remove(other);
            if (command == ACCEPT && other != null && (asked || friendsOf(me).contains(other))) {
                befriend(me, other);
                out.writeString(name);
                send.accept((int) ACCEPTED, out);
            } else {
                if (command == REMOVE_FRIEND && other != null) {
                    friendsOf(me).remove(other);
                    friendsOf(other).remove(me);
                }
                out.writeString(name);
                send.accept((int) REMOVED, out);
            }
            return true;
        }
        case JOIN_FRIEND: {
            final GameServer.Account other = this.accounts.get(in.readString());
            final byte game = gameOf(other);
            if (game >= 0 && other != me) {
                // the lobby's own join of the friend's table, from that game's screen: seated and
                // sent there, or refused with 10 (full, password, money, VIP)
                final LobbyDesk.Table table = this.lobby.tableOf(other);
                this.lobby.leave(me);
                me.codes = new byte[] {game};
                out.writeInt(table.id);
                out.writeByte(table.room.id);
                this.lobby.handle(LobbyDesk.JOIN_TABLE, out, me, send);
            } else {
                out.writeByte((byte) (other != null && this.online.test(other.name) ? 1 : 0));
                out.writeByte(game);
                send.accept((int) CANNOT_JOIN, out);
            }
            return true;
        }
        case INBOX:
            for (int i = this.mails.size() - 1; i >= 0; i--) {
                final Mail mail = this.mails.get(i);
                if (mail.to.contains(me) && !mail.deleted.contains(me)) {
                    out.writeString(mail.id.toString());
                    out.writeLong(mail.time);
                    out.writeString(mail.from.name);
                    out.writeString(mail.title);
                    out.writeByte((byte) (mail.read.contains(me) ? 1 : 0));
                }
            }
            send.accept((int) INBOX_LIST, out);
            return true;
        case SENT:
            for (int i = this.mails.size() - 1; i >= 0; i--) {
                final Mail mail = this.mails.get(i);
                if (mail.from == me && !mail.deleted.contains(me)) {
                    out.writeString(mail.id.toString());
                    out.writeLong(mail.time);
                    out.writeString(names(mail.to));
                    out.writeString(mail.title);
                }
            }
            send.accept((int) SENT_LIST, out);
            return true;
        case OPEN: {
            final Mail mail = mail(in.readString(), me);
            if (mail != null) {
                mail.read.add(me);
                out.writeLong(mail.time);
                out.writeString(mail.from.name);
                out.writeString(names(mail.to));
                out.writeString(mail.title);
                out.writeString(mail.content);
                send.accept((int) MAIL, out);
            }
            return true;
        }
        case DELETE: {
            final Mail mail = mail(in.readString(), me);
            if (mail != null) {
                mail.deleted.add(me);
            }
            return true;
        }
        case SEND:
            sendMail(me, in.readString(), in.readString(), in.readString(), send);
            return true;
        case CHAMPIONS:
            champions(out);
            send.accept((int) CHAMPION_LIST, out);
            return true;
        case BOARD: {
            final int game = in.readByte();
            final byte tab = in.readByte();
            if (game > 0 && game < GameType.values().length) {
                board(me, GameType.values()[game], tab, out);
                send.accept((int) BOARD_LIST, out);
            }
            return true;
        }
        case RICHEST:
            richest(me, out);
            send.accept((int) RICHEST_LIST, out);
            return true;
        case CHAT: {
            final String text = in.readString();
            final List<GameServer.Account> table = table(me);
            // the seat the client shows it over: the game desk's, else the order LobbyDesk seated the players in
            final int deskSeat = this.seatOf.applyAsInt(me);
            final int seat = deskSeat >= 0 ? deskSeat : table.indexOf(me);
            for (final GameServer.Account at : table) {
                final PacketReader line = new PacketReader();
                line.writeByte((byte) seat);
                line.writeString(text);
                this.push.send(at.name, SEAT_CHAT, line);
            }
            return true;
        }
        case TASKS:
            send.accept((int) TASKS, tasks(me));
            return true;
        case CLAIM: {
            final boolean paid = claim(me, in.readByte(), out);
            send.accept((int) CLAIM, out);
            if (!paid) {
                // the client reads nothing after a reward of 0: the list as it stands follows
                send.accept((int) TASKS, tasks(me));
            }
            return true;
        }
        case LUCKY_BOX: {
            in.readByte();
            final String device = in.readString();
            if (!this.luckyDevices.add(LocalDate.now() + "|" + device)) {
                out.writeByte((byte) 0);
                out.writeInt(0);
            } else {
                final int prize = LUCKY_PRIZES[this.random.nextInt(LUCKY_PRIZES.length)];
                this.luckyDays.put(me, LocalDate.now());
                me.balance += prize;
                out.writeByte((byte) (prize == LUCKY_PRIZES[LUCKY_PRIZES.length - 1] ? 2 : 1));
                out.writeInt(prize);
            }
            send.accept((int) LUCKY_PRIZE, out);
            return true;
        }
        case REGISTER_PHONE: {
            final String sms = registerPhone(me, in, out);
            send.accept((int) REGISTER_PHONE, out);
            if (sms != null) {
                // the SMS that would bring the code, as a server notice
                final PacketReader notice = new PacketReader();
                notice.writeString(sms);
                send.accept((int) NOTICE, notice);
            }
            return true;
        }
        case REFERRER:
            referrer(me, in.readString(), out);
            send.accept((int) REFERRER, out);
            return true;
        case INSTALL:
        case APP_INSTALLED: {
            // -77 [package, device]; 27 ["android", package] from the phone the player logged in on
            final String first = in.readString(), second = in.readString();
            final String app = command == INSTALL ? first : second;
            final String device = command == INSTALL ? second : me.device;
            // -77 pays INSTALL_BONUS, 27 the sum of the app's "Tải game" row (LobbyDesk.SUGGESTED_APPS)
            int reward = command == INSTALL ? INSTALL_BONUS : 0;
            for (final String[] row : LobbyDesk.SUGGESTED_APPS) {
                reward = row[0].equals(app) && row[3].equals("1") ? Integer.parseInt(row[4]) : reward;
            }
            reward = this.installs.add(deviceId(device) + "|" + app) ? reward : 0;
            me.balance += reward;
            out.writeString(app);
            out.writeInt(reward);
            send.accept((int) (command == INSTALL ? INSTALL_REWARD : APP_INSTALLED), out);
            return true;
        }
        case NOTICES: {
            out.writeInt(this.notices.size());
            final Set<Integer> read = this.noticesRead.computeIfAbsent(me, k -> new HashSet<>());
            for (final Notice notice : this.notices) {
                out.writeInt(notice.id);
                out.writeLong(notice.time);
                out.writeByte((byte) (read.contains(notice.id) ? 0 : 1));
            }
            send.accept((int) NOTICE_LIST, out);
            return true;
        }
        case NOTICE_READ:
            this.noticesRead.computeIfAbsent(me, k -> new HashSet<>()).add(in.readInt());
            return true;
        case WEEK:
            in.readString();
            week(me, in.readByte(), out);
            send.accept((int) WEEK, out);
            return true;
        case EVENT_LOG: {
            final int count = Math.min(LOG_SIZE, this.drops.size());
            out.writeByte((byte) count);
            for (int i = this.drops.size() - 1; i >= this.drops.size() - count; i--) {
                final Drop drop = this.drops.get(i);
                out.writeString(drop.player.name);
                out.writeString(drop.word);
                out.writeLong(drop.time);
                out.writeInt(wordsOf(drop.player, drop.week).size());
                out.writeByte(drop.source);
            }
            send.accept((int) EVENT_LOG, out);
            return true;
        }
        case FB_STATE:
            out.writeByte((byte) (this.liked.contains(me) ? 1 : 0));
            out.writeByte((byte) (this.shared.contains(me) ? 1 : 0));
            out.writeByte((byte) 0);
            send.accept((int) FB_STATE_REPLY, out);
            return true;
        case FB_LIKE:
        case FB_SHARE: {
            final boolean like = command == FB_LIKE;
            final String device = deviceId(me.device);
            if ((like ? this.liked : this.shared).contains(me)
                    || !(like ? this.likedDevices : this.sharedDevices).add(device)) {
                send.accept((int) FB_DEVICE_REWARDED, out);
            } else {
                (like ? this.liked : this.shared).add(me);
                me.balance += like ? LIKE_BONUS : SHARE_BONUS;
                send.accept((int) command, out);
            }
            return true;
        }
        case FB_INVITE: {
            in.readString();
            in.readString();
            final Set<String> mine = this.invited.computeIfAbsent(me, k -> new LinkedHashSet<>());
            int fresh = 0;
            while (in.hasMore()) {
                if (mine.add(in.readString())) {
                    fresh++;
                }
            }
            // the count alone: the client pays it times the invite bonus (a -104 would ask it to invite again)
            me.balance += fresh * INVITE_BONUS;
            out.writeInt(fresh);
            send.accept((int) FB_INVITE, out);
            return true;
        }
        default:
            return false;
        }
    }

    // ---- friends

    private Set<GameServer.Account> friendsOf(final GameServer.Account account) {
        return this.friends.computeIfAbsent(account, k -> new LinkedHashSet<>());
    }

    private Set<GameServer.Account> requestsTo(final GameServer.Account account) {
        return this.requests.computeIfAbsent(account, k -> new LinkedHashSet<>());
    }

    private void befriend(final GameServer.Account a, final GameServer.Account b) {
        requestsTo(a).remove(b);
        requestsTo(b).remove(a);
        friendsOf(a).add(b);
        friendsOf(b).add(a);
    }

    /** A row of the friend and search lists (Presenter.deliverEntries). */
    private void entry(final PacketReader out, final GameServer.Account me, final GameServer.Account other) {
        out.writeByte((byte) (this.online.test(other.name) ? 1 : 0));
        out.writeByte((byte) (requestsTo(me).contains(other) ? 1 : 0));
        out.writeInt(other.balance);
        out.writeString(other.name);
        out.writeByte(avatar(other));
        out.writeByte(gameOf(other));
    }

    /** The game code of the table an online player sits at, else -1. */
    private byte gameOf(final GameServer.Account account) {
        return account != null && this.online.test(account.name) && this.lobby.tableOf(account) != null
                ? this.lobby.tableOf(account).room.game : -1;
    }

    /** The players at the player's table, in seat order, or none. */
    private List<GameServer.Account> table(final GameServer.Account player) {
        final LobbyDesk.Table table = this.lobby.tableOf(player);
        return table == null ? Collections.emptyList() : table.players;
    }

    private byte avatar(final GameServer.Account account) {
        return this.lobby.avatar(account);
    }

    /** The leaderboard of a game code (RoomActivity's mapping). */
    private static GameType board(final byte game) {
        switch (game) {
        case 14:
            return GameType.XI_DZACH;
        case 15:
            return GameType.MAU_BINH;
        case 17:
            return GameType.CHAN;
        case 19:
            return GameType.COTUONG;
        case 20:
            return GameType.COUP;
        case 23:
            return GameType.TLMN_DEMLA;
        default:
            return game >= 0 && game <= 6 ? GameType.values()[game + 2] : GameType.BAU_CUA;
        }
    }

    private List<GameServer.Account> byName() {
        final List<GameServer.Account> all = new ArrayList<>(this.accounts.values());
        all.sort(Comparator.comparing(a -> a.name));
        return all;
    }

    // ---- mail

    private void sendMail(final GameServer.Account me, final String title, final String content, final String to,
            final BiConsumer<Integer, PacketReader> send) {
        final List<GameServer.Account> receivers = new ArrayList<>();
        for (final String name : to.split(";")) {
            final GameServer.Account receiver = this.accounts.get(name.trim());
            if (receiver == null) {
                final PacketReader out = new PacketReader();
                out.writeString(name.trim());
                send.accept((int) NO_PLAYER, out);
                return;
            }
            receivers.add(receiver);
        }
        final Mail mail = new Mail();
        mail.from = me;
        mail.to = receivers;
        mail.title = title;
        mail.content = content;
        this.mails.add(mail);
        send.accept((int) MAIL_SENT, new PacketReader());
    }

    /** The mail with this id that the player sent or received, or null. */
    private Mail mail(final String id, final GameServer.Account me) {
        for (final Mail mail : this.mails) {
            if (mail.id.toString().equals(id) && (mail.from == me || mail.to.contains(me))) {
                return mail;
            }
        }
        return null;
    }

    private static String names(final List<GameServer.Account> list) {
        final List<String> names = new ArrayList<>();
        for (final GameServer.Account account : list) {
            names.add(account.name);
        }
        return String.join(";", names);
    }

    private int mailsToday(final GameServer.Account account) {
        final LocalDate today = LocalDate.now();
        int count = 0;
        for (final Mail mail : this.mails) {
            if (mail.from == account
                    && today.equals(Instant.ofEpochMilli(mail.time).atZone(ZoneId.systemDefault()).toLocalDate())) {
                count++;
            }
        }
        return count;
    }

    // ---- leaderboards

    /** Rounds of a game (all games for NHIET_TINH) since a day: won ones, or played for NHIET_TINH. */
    private int score(final GameServer.Account player, final GameType game, final LocalDate since) {
        int count = 0;
        for (final Round round : this.rounds) {
            if (round.player == player && !round.day.isBefore(since)
                    && (game == GameType.NHIET_TINH || round.game == game && round.won)) {
                count++;
            }
        }
        return count;
    }

    /** The players with a positive score, best first. */
    private List<GameServer.Account> ranking(final GameType game, final LocalDate since) {
        final List<GameServer.Account> ranked = new ArrayList<>();
        for (final GameServer.Account account : byName()) {
            if (score(account, game, since) > 0) {
                ranked.add(account);
            }
        }
        ranked.sort(Comparator.comparingInt((GameServer.Account a) -> -score(a, game, since)));
        return ranked;
    }

    private List<GameServer.Account> richList() {
        final List<GameServer.Account> ranked = byName();
        ranked.sort(Comparator.comparingInt((GameServer.Account a) -> -a.balance));
        return ranked;
    }

    /** -22: the champion of each game that has one (GameType ordinal, name). */
    private void champions(final PacketReader out) {
        for (final GameType game : GameType.values()) {
            final List<GameServer.Account> ranked = game == GameType.DAI_GIA ? richList() : ranking(game, LocalDate.MIN);
            if (!ranked.isEmpty()) {
                out.writeByte((byte) game.ordinal());
                out.writeString(ranked.get(0).name);
            }
        }
    }

    /** 114: a game's board, tab 1 this week's rounds, else all rounds. */
    private void board(final GameServer.Account me, final GameType game, final byte tab, final PacketReader out) {
        final LocalDate since = tab == 1 ? LocalDate.now().with(DayOfWeek.MONDAY) : LocalDate.MIN;
        final List<GameServer.Account> ranked = ranking(game, since);
        out.writeInt(0);
        out.writeInt(score(me, game, since));
        out.writeInt(ranked.contains(me) ? ranked.indexOf(me) : Integer.MAX_VALUE);
        out.writeByte(avatar(me));
        for (final GameServer.Account player : ranked.subList(0, Math.min(BOARD_SIZE, ranked.size()))) {
            out.writeString(player.name);
            out.writeInt(score(player, game, LocalDate.MIN) / 10);
            out.writeByte(avatar(player));
            out.writeInt(score(player, game, since));
            out.writeInt(player.balance);
            out.writeByte((byte) (friendsOf(me).contains(player) ? 1 : 0));
        }
    }

    /** 116: the richest players. */
    private void richest(final GameServer.Account me, final PacketReader out) {
        final List<GameServer.Account> ranked = richList();
        out.writeInt(ranked.indexOf(me));
        out.writeByte(avatar(me));
        for (final GameServer.Account player : ranked.subList(0, Math.min(BOARD_SIZE, ranked.size()))) {
            out.writeString(player.name);
            out.writeInt(player.balance);
            out.writeByte(avatar(player));
            out.writeByte((byte) (friendsOf(me).contains(player) ? 1 : 0));
        }
    }

    // ---- daily tasks

    private int roundsToday(final GameServer.Account player, final boolean won) {
        int count = 0;
        for (final Round round : this.rounds) {
            if (round.player == player && round.day.equals(LocalDate.now()) && (round.won || !won)) {
                count++;
            }
        }
        return count;
    }

    private Set<Byte> claimed(final GameServer.Account account) {
        if (!LocalDate.now().equals(this.claimsDay)) {
            this.claims.clear();
            this.claimsDay = LocalDate.now();
        }
        return this.claims.computeIfAbsent(account, k -> new HashSet<>());
    }

    /** The first stage of a chain not claimed today, or its last stage. */
    private Task current(final GameServer.Account account, final Task[] chain) {
        for (final Task task : chain) {
            if (!claimed(account).contains(task.id)) {
                return task;
            }
        }
        return chain[chain.length - 1];
    }

    /** 40: a byte the client skips, then the current stage of each chain. */
    private PacketReader tasks(final GameServer.Account account) {
        final PacketReader out = new PacketReader();
        out.writeByte((byte) 0);
        for (final Task[] chain : this.taskChains) {
            writeTask(out, account, current(account, chain));
        }
        return out;
    }

    /** A row of 40: id, reward, target, progress, claimed, name. */
    private void writeTask(final PacketReader out, final GameServer.Account account, final Task task) {
        out.writeByte(task.id);
        out.writeInt(task.reward);
        out.writeInt(task.target);
        out.writeInt(task.progress.applyAsInt(account));
        out.writeByte((byte) (claimed(account).contains(task.id) ? 1 : 0));
        out.writeString(task.name);
    }

    /** 41: the id and the reward (0 when refused), then the chain's next stage as a 40 row. */
    private boolean claim(final GameServer.Account account, final byte id, final PacketReader out) {
        out.writeByte(id);
        for (final Task[] chain : this.taskChains) {
            final Task task = current(account, chain);
            if (task.id == id && !claimed(account).contains(id) && task.progress.applyAsInt(account) >= task.target) {
                claimed(account).add(id);
                account.balance += task.reward;
                out.writeInt(task.reward);
                writeTask(out, account, current(account, chain));
                return true;
            }
        }
        out.writeInt(0);
        return false;
    }

    // ---- free gold

    /** 97: 1 touch registration, 2 a phone number (a code is sent: the SMS text is returned), 3 the code. */
    private String registerPhone(final GameServer.Account me, final PacketReader in, final PacketReader out) {
        final byte step = in.readByte();
        final String text = step == 2 || step == 3 ? in.readString().trim() : "";
        if (this.phones.containsKey(me)) {
            out.writeByte((byte) 2);
        } else if (step == 1) {
            this.phones.put(me, "");
            me.balance += REGISTER_BONUS;
            out.writeByte((byte) 4);
            out.writeInt(REGISTER_BONUS);
        } else if (step == 2) {
            if (!text.matches("0\\d{9,10}")) {
                out.writeByte((byte) 3);
            } else if (this.phones.containsValue(text)) {
                out.writeByte((byte) 2);
            } else {
                final String code = String.format("%04d", this.random.nextInt(10000));
                this.pendingPhones.put(me, new String[] {text, code});
                out.writeByte((byte) 1);
                return String.format("Tin nhắn tới số %s: mã xác nhận của bạn là %s", text, code);
            }
        } else {
            final String[] pending = this.pendingPhones.get(me);
            if (pending != null && pending[1].equals(text)) {
                this.pendingPhones.remove(me);
                this.phones.put(me, pending[0]);
                me.balance += REGISTER_BONUS;
                out.writeByte((byte) 4);
                out.writeInt(REGISTER_BONUS);
            } else {
                out.writeByte((byte) 5);
            }
        }
        return null;
    }

    /** -87, or a registration that names a recommender: who brought the player; the referrer is rewarded once. */
    void referrer(final GameServer.Account me, final String nick, final PacketReader out) {
        final GameServer.Account referrer = this.accounts.get(nick);
        if (referrer == me) {
            out.writeByte((byte) 5);
        } else if (referrer == null) {
            out.writeByte((byte) 4);
        } else if (this.referrers.containsKey(me)) {
            out.writeByte((byte) 2);
        } else if (otherOnDevice(me)) {
            out.writeByte((byte) 1);
        } else if (Collections.frequency(referralDays(referrer), LocalDate.now()) >= MAX_REFERRALS_PER_DAY) {
            out.writeByte((byte) 6);
        } else {
            this.referrers.put(me, referrer);
            this.referredOn.put(me, LocalDate.now());
            referrer.balance += REFERRER_BONUS;
            final PacketReader reward = new PacketReader();
            reward.writeInt(REFERRER_BONUS);
            this.push.send(referrer.name, REWARD, reward);
            out.writeByte((byte) 0);
            out.writeInt(REFERRER_BONUS);
        }
    }

    private List<LocalDate> referralDays(final GameServer.Account referrer) {
        final List<LocalDate> days = new ArrayList<>();
        for (final Map.Entry<GameServer.Account, GameServer.Account> referral : this.referrers.entrySet()) {
            if (referral.getValue() == referrer) {
                days.add(this.referredOn.get(referral.getKey()));
            }
        }
        return days;
    }

    private boolean otherOnDevice(final GameServer.Account me) {
        final String device = deviceId(me.device);
        for (final GameServer.Account other : this.accounts.values()) {
            if (other != me && !device.isEmpty() && device.equals(deviceId(other.device))) {
                return true;
            }
        }
        return false;
    }

    /** The device id: the first of the ';'-separated fields the client sends. */
    private static String deviceId(final String device) {
        return device == null ? "" : device.split(";", -1)[0];
    }

    // ---- the drop-word event

    /** The event week of today (0 to 2), or -1 outside the event. */
    int eventWeek() {
        final long days = LocalDate.now().toEpochDay() - this.eventStart.toEpochDay();
        return days >= 0 && days < 7 * EVENT_WEEKS ? (int) (days / 7) : -1;
    }

    /** The player's words of a week, each kept as often as the phrase has it. */
    private List<String> wordsOf(final GameServer.Account player, final int week) {
        final List<String> got = new ArrayList<>();
        for (final Drop drop : this.drops) {
            if (drop.player == player && drop.week == week) {
                got.add(drop.word);
            }
        }
        final List<String> kept = new ArrayList<>();
        for (final String word : EVENT_PHRASES[week]) {
            if (got.remove(word)) {
                kept.add(word);
            }
        }
        return kept;
    }

    /** -95: the week's phrase, the player's words and the week's dates; a 0 when there is no such week. */
    private void week(final GameServer.Account me, final byte week, final PacketReader out) {
        if (week < 0 || week >= EVENT_WEEKS) {
            out.writeByte((byte) 0);
            return;
        }
        out.writeByte((byte) EVENT_PHRASES[week].length);
        for (final String word : EVENT_PHRASES[week]) {
            out.writeString(word);
        }
        final List<String> mine = wordsOf(me, week);
        long last = 0;
        int total = 0;
        for (final Drop drop : this.drops) {
            if (drop.player == me && drop.week == week) {
                last = drop.time;
                total++;
            }
        }
        out.writeByte((byte) mine.size());
        if (!mine.isEmpty()) {
            out.writeLong(last);
            out.writeInt(total);
            for (final String word : mine) {
                out.writeString(word);
            }
        }
        final LocalDate start = this.eventStart.plusWeeks(week);
        out.writeLong(start.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        out.writeLong(start.plusDays(6).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
    }

    // ---- pages over HTTP

    /** The notice metadata and pages (EventHtmlListActivity) and the rules pages (GuideActivity). */
    void register(final HttpServer server) {
        server.createContext("/metadata/eventhtmls.html", exchange -> {
            final StringBuilder page = new StringBuilder("<html><head>");
            for (final Notice notice : this.notices) {
                page.append(String.format("<meta eventTitleId=\"%d\">%s</meta>", notice.id, notice.title))
                        .append(String.format("<meta eventUrlId=\"%d\">%s/metadata/event/%d.html</meta>", notice.id,
                                base(exchange), notice.id))
                        .append(String.format("<meta eventDescId=\"%d\">%s</meta>", notice.id, notice.title));
            }
            html(exchange, page.append("</head></html>").toString());
        });
        server.createContext("/metadata/event/", exchange -> {
            for (final Notice notice : this.notices) {
                if (exchange.getRequestURI().getPath().equals("/metadata/event/" + notice.id + ".html")) {
                    html(exchange, "<html><body><h3>" + notice.title + "</h3><p>" + notice.body + "</p></body></html>");
                    return;
                }
            }
            notFound(exchange);
        });
        server.createContext("/guide/", exchange -> {
            final String path = exchange.getRequestURI().getPath();
            final StringBuilder page = new StringBuilder("<html><body>");
            if (path.equals("/guide/luatchoi.html")) {
                page.append("<h3>Luật chơi</h3>");
                for (final String[] game : RULE_PAGES) {
                    page.append("<p><a href=\"luatchoi/").append(game[0]).append(".html\">").append(game[1])
                            .append("</a></p>");
                }
            } else {
                for (final String[] game : RULE_PAGES) {
                    if (path.equals("/guide/luatchoi/" + game[0] + ".html")) {
                        page.append("<h3>Luật chơi ").append(game[1]).append("</h3><p><a href=\"../luatchoi.html\">")
                                .append("Các game khác</a></p>");
                    }
                }
            }
            if (page.length() == "<html><body>".length()) {
                notFound(exchange);
            } else {
                html(exchange, page.append("</body></html>").toString());
            }
        });
        server.createContext("/fanpage", exchange -> html(exchange,
                "<html><body><h3>Trang hâm mộ</h3><p>Bấm Thích để nhận thưởng.</p></body></html>"));
    }

    private static String base(final HttpExchange exchange) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host");
    }

    private static void html(final HttpExchange exchange, final String page) throws IOException {
        final byte[] body = page.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void notFound(final HttpExchange exchange) throws IOException {
        exchange.sendResponseHeaders(404, -1);
        exchange.close();
    }
    void ask(final GameServer.Account from, final GameServer.Account to) {
        requestsTo(to).add(from);
    }

    boolean askedOrFriends(final GameServer.Account from, final GameServer.Account to) {
        return requestsTo(to).contains(from) || friendsOf(from).contains(to);
    }
}

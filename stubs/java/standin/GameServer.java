package standin;

import com.sun.net.httpserver.HttpServer;
import com.telrorix.testdex.Packet;
import com.telrorix.testdex.PacketCodec;
import com.telrorix.testdex.PacketFactory;
import com.telrorix.testdex.PacketReader;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.stream.IntStream;

/**
 * Stand-in for the game's server (socket server and its HTTP endpoints), on loopback only. It is
 * not a game server: it keeps accounts in memory and answers, from that state, the start and
 * login commands of the client in the framing of com.telrorix.testdex.PacketCodec, plus
 * GET /WebCommon/config pointing the client at its own socket port. Later issues add commands.
 *
 * The launcher and the tests start it in their JVM with GameServer.start() (free ports).
 */
public final class GameServer {
    // Login requests (BaseSocketClient) and replies (BaseMessageHandler) of the client.
    static final byte LOGIN = 1, REGISTER = 2, FB_LOGIN = 3, FB_CREATE = 5, FB_LINK_LOGIN = 6, RECOVER = 7;
    static final byte RESUME = 58, RESUME_ALT = 18;
    static final byte LOGIN_OK = 11, NAME_TAKEN = 12, WRONG_PASSWORD = 13, DEVICE_LIMIT = 15, NOT_THIS_PHONE = 16,
            PASSWORD = 17, KICKED_OUT = 19;
    static final byte HEARTBEAT = -88, LOGOUT = 4, HOME_INFO = -45, HOME_INFO_REPLY = -46, ACCOUNT = -99;
    static final byte NOTICE = -92, UPDATE = -63;
    static final int START_BALANCE = 50000, DAILY_BONUS = 5000, ACCOUNTS_PER_DEVICE = 3;

    static final class Account {
        String name;
        String password;
        String nickname;
        String device;
        String fbId;
        boolean renamed;
        int balance = START_BALANCE;
        byte[] codes = new byte[0];
        LocalDate lastLogin;
        /** Who brought the player: the referrer's cpid, subcp and nick, sent on registration. */
        int cpId;
        String subCp;
        String recommender;
    }

    /**
     * The client versions the config announces: the latest, and the oldest still let in; 1.0.0 (the app's own) unless
     * the operator sets the system properties standin.latestVersion and standin.requiredVersion.
     */
    public volatile String latestVersion = System.getProperty("standin.latestVersion", "1.0.0"),
            requiredVersion = System.getProperty("standin.requiredVersion", "1.0.0");
    /** Whether the config offers store purchases (enablegoogleiap); the billing stand-in still answers unpaid. */
    public volatile boolean googleIap = true;
    /** False while the server hangs: it keeps connections and takes requests but answers none. */
    public volatile boolean answering = true;
    /** How long a seated player waits for the table's gold box. */
    public volatile int goldBoxSeconds = 180;
    /** Whether a round pays the day's bonuses (LobbyDesk.BONUSES); tests of a round's payout turn them off. */
    public volatile boolean dayBonuses = true;
    /** How long a player's turn at a shedding table lasts before the player is put out of the table. */
    public volatile int turnSeconds = 30;
    /** The push ids the phones registered, one entry a registration posted. */
    public final java.util.List<String> pushIds = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Runs the desks' timed work (a turn that runs out) under the server's lock. */
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(runnable -> {
        final Thread thread = new Thread(runnable, "standin-clock");
        thread.setDaemon(true);
        return thread;
    });
    private final ServerSocket socketServer;
    private final HttpServer httpServer;
    private final Thread acceptor;
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Connection> online = new HashMap<>();
    /** Sends a packet to a player who is online; nothing to one who is not. */
    private final SocialDesk.Push push = (name, command, out) -> {
        final Connection connection = this.online.get(name);
        if (connection != null) {
            connection.send(command, out);
        }
    };
    private final PaymentDesk payments = new PaymentDesk();
    /** Lottery results and bets; its clock can be moved to reach a draw. */
    public final LotteryDesk lottery = new LotteryDesk();
    /** Football tournaments, matches and bets; its clock can be moved to start a match. */
    public final FootballDesk football = new FootballDesk(java.time.Clock.systemDefaultZone());
    private final SlotDesk slots = new SlotDesk(new java.util.Random());
    private final LobbyDesk lobby = new LobbyDesk(this.accounts, this.payments, this.online::containsKey,
            this.push);
    private final BettingDesk betting = new BettingDesk(this.lobby, this.push);
    private final SheddingDesk shedding = new SheddingDesk(this.lobby, this.push);
    private final TableDesk table = new TableDesk(this.lobby, this::seatOf);
    private final ChessDesk chess = new ChessDesk(this.lobby, this.push);
    private final PhomDesk phom = new PhomDesk(this.lobby, this.push);
    private final MauBinhDesk mauBinh = new MauBinhDesk(this.lobby, this.push);
    private final ChanDesk chan = new ChanDesk(this.lobby, this.push);
    private final SocialDesk social = new SocialDesk(this.accounts, this.lobby, this.online::containsKey,
            this.push, this::seatOf);

    private GameServer() throws IOException {
        final InetAddress loopback = InetAddress.getLoopbackAddress();
        this.socketServer = new ServerSocket(0, 50, loopback);
        this.httpServer = http(loopback);
        this.httpServer.createContext("/WebCommon/config", exchange -> {
            final byte[] body = ("{\"serveripaddress\":\"127.0.0.1\",\"port\":\"" + socketPort()
                    + "\",\"link_bongda_logo\":\"http://127.0.0.1:" + httpPort() + "/bongda\""
                    + ",\"adconfigurl\":\"http://127.0.0.1:" + httpPort() + "/ads\""
                    + ",\"gcmendpoint\":\"http://127.0.0.1:" + httpPort() + "/WebCommon/notification/register\""
                    + ",\"newsip\":\"127.0.0.1:" + httpPort() + "\",\"fbfanpage\":\"http://127.0.0.1:" + httpPort()
                    + "/fanpage\",\"fblike\":\"1\",\"hasevent\":\"1\",\"generalsetting\":\"1\""
                    + ",\"enablegoogleiap\":\"" + (this.googleIap ? 1 : 0) + "\""
                    + ",\"version\":\"" + this.latestVersion + "\",\"minversion\":\"" + this.requiredVersion + "\"}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        // the update the -63 push points at: a stand-in package, not an installable one
        this.httpServer.createContext("/download/TalmeLin.apk", exchange -> {
            final byte[] body = ("stand-in package " + this.latestVersion).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        // push registration (ServerRegistrationTask): a form with the phone's push id, registerId
        this.httpServer.createContext("/WebCommon/notification/register", exchange -> {
            String id = null;
            for (final String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                if (field.startsWith("registerId=")) {
                    id = java.net.URLDecoder.decode(field.substring(11), StandardCharsets.UTF_8);
                }
            }
            final boolean taken = "POST".equals(exchange.getRequestMethod()) && id != null && !id.isEmpty();
            if (taken) {
                this.pushIds.add(id);
            }
            exchange.sendResponseHeaders(taken ? 200 : 400, -1);
            exchange.close();
        });
        MediaPages.register(this.httpServer);
        this.social.register(this.httpServer);
        this.lobby.register(this.httpServer);
        this.lobby.rounds = this.social::roundPlayed;
        this.payments.toppedUp = account -> this.social.dropWord(account, (byte) 2);
        this.shedding.turnOver = task -> this.clock.schedule(() -> {
            synchronized (this) {
                task.run();
            }
        }, this.turnSeconds, TimeUnit.SECONDS);
        this.lobby.news = this.table;
        this.lobby.reseats = (table, account) -> {
            for (final CardDesk<?> desk : List.of(this.shedding, this.chess, this.phom, this.mauBinh, this.chan)) {
                desk.reseat(table, account);
            }
        };
        this.lobby.bonuses = () -> this.dayBonuses;
        this.httpServer.start();
        this.acceptor = new Thread(this::accept, "standin-accept");
        this.acceptor.setDaemon(true);
        this.acceptor.start();
    }

    /** The player's seat at its table's game desk, -1 where no desk seats it. */
    private int seatOf(final Account account) {
        return IntStream.of(this.betting.seatOf(account), this.shedding.seatOf(account), this.chess.seatOf(account),
                this.phom.seatOf(account), this.mauBinh.seatOf(account), this.chan.seatOf(account)).max().getAsInt();
    }

    /** Starts a server on free loopback ports; socketPort() and httpPort() tell which. */
    public static GameServer start() throws IOException {
        return new GameServer();
    }

    /** The HTTP port of the last server started in this process; the app builds some addresses once. */
    private static int lastHttpPort;

    /** The web server keeps its address across restarts in one process, as a real one does; else any free port. */
    private static HttpServer http(final InetAddress loopback) throws IOException {
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress(loopback, lastHttpPort), 0);
        } catch (final IOException taken) {
            server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        }
        lastHttpPort = server.getAddress().getPort();
        return server;
    }

    public int socketPort() {
        return this.socketServer.getLocalPort();
    }

    public int httpPort() {
        return this.httpServer.getAddress().getPort();
    }

    public void stop() {
        this.clock.shutdownNow();
        this.httpServer.stop(0);
        try {
            this.socketServer.close();
            // the port takes no more connections once the accepting thread has seen the close
            this.acceptor.join();
        } catch (IOException | InterruptedException e) {
            // already closed
        }
        synchronized (this) {
            for (final Connection connection : this.online.values().toArray(new Connection[0])) {
                connection.close();
            }
        }
    }

    /** Sends the named player to a screen: push 9, 62, 70 or 72 with 3, 2, 1 or 0 codes. */
    public synchronized void navigate(final String name, final byte... codes) {
        final Account account = this.accounts.get(name);
        final Connection connection = this.online.get(name);
        if (account == null || connection == null || codes.length > 3) {
            return;
        }
        account.codes = codes.clone();
        final PacketReader out = new PacketReader();
        for (final byte code : codes) {
            out.writeByte(code);
        }
        connection.send(new byte[] {72, 70, 62, 9}[codes.length], out);
    }

    /** A player from another phone sits at a table of a game's room, as its owner, with that password (or none). */
    public synchronized void seat(final String name, final byte game, final byte room, final byte table,
            final String password) {
        this.lobby.seat(this.accounts.get(name), game, room, table, password);
    }

    /** An account registered earlier, from another phone, as a player who already has one. */
    public void register(final String name, final String password) {
        register(name, password, "other-phone");
    }

    /** An account registered earlier from the phone whose device id is given. */
    public synchronized void register(final String name, final String password, final String deviceId) {
        create(name, password, deviceId, null);
    }

    /** A notice from the operators (push -92) to every player online. */
    public synchronized void notice(final String text) {
        for (final Connection connection : this.online.values()) {
            final PacketReader out = new PacketReader();
            out.writeString(text);
            connection.send(NOTICE, out);
        }
    }

    /** Tells every player online to download the latest version (push -63 with its address). */
    public synchronized void offerUpdate() {
        for (final Connection connection : this.online.values()) {
            final PacketReader out = new PacketReader();
            out.writeString("http://127.0.0.1:" + httpPort() + "/download/TalmeLin.apk");
            connection.send(UPDATE, out);
        }
    }

    /** Whether the named player has a connection logged in. */
    public synchronized boolean online(final String name) {
        return this.online.containsKey(name);
    }

    /** The named player's connection drops, as when the phone loses its network. */
    public synchronized void drop(final String name) {
        final Connection connection = this.online.get(name);
        if (connection != null) {
            connection.close();
        }
    }

    private void accept() {
        while (!this.socketServer.isClosed()) {
            try {
                final Socket socket = this.socketServer.accept();
                if (this.socketServer.isClosed()) {
                    socket.close();
                    return;
                }
                final Connection connection = new Connection(socket);
                final Thread thread = new Thread(connection::serve, "standin-client");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private final class Connection {
        private final Socket socket;
        private final OutputStream out;
        private Account account;

        Connection(final Socket socket) throws IOException {
            this.socket = socket;
            this.out = new BufferedOutputStream(socket.getOutputStream());
        }

        void serve() {
            try {
                final BufferedInputStream in = new BufferedInputStream(this.socket.getInputStream());
                Packet packet;
                while ((packet = PacketCodec.read(in)) != null) {
                    if (!answering) {
                        continue;
                    }
                    synchronized (GameServer.this) {
                        handle(packet.getCommand(), packet.getPayload());
                    }
                }
            } catch (IOException | RuntimeException e) {
                // the client went away or sent a short packet: drop the connection
            }
            close();
        }

        void close() {
            synchronized (GameServer.this) {
                if (this.account != null && online.get(this.account.name) == this) {
                    online.remove(this.account.name);
                }
            }
            try {
                this.socket.close();
            } catch (IOException e) {
                // already closed
            }
        }

        void send(final int command, final PacketReader payload) {
            try {
                synchronized (this) {
                    PacketCodec.write(this.out, PacketFactory.create(payload, command));
                }
            } catch (IOException e) {
                close();
            }
        }

        private void handle(final byte command, final PacketReader in) {
            switch (command) {
            case LOGIN: {
                final String name = in.readString();
                final String password = in.readString();
                final Account account = accounts.get(name);
                if (account == null || account.password == null || !account.password.equals(password)) {
                    send(WRONG_PASSWORD, null);
                } else {
                    loggedIn(account);
                }
                break;
            }
            case REGISTER: {
                final String name = in.readString();
                final String password = in.readString();
                final String device = in.readString();
                if (accounts.containsKey(name)) {
                    nameTaken(name);
                } else if (!name.matches("[A-Za-z0-9_]{6,20}")) {
                    // the login screen's own rule (InputValidator): -99 [2, 8], "invalid name" (getFbErrorStringRes)
                    final PacketReader out = new PacketReader();
                    out.writeByte(REGISTER);
                    out.writeByte((byte) 8);
                    send(ACCOUNT, out);
                } else if (accountsOn(device) >= ACCOUNTS_PER_DEVICE) {
                    send(DEVICE_LIMIT, null);
                } else {
                    final Account created = create(name, password, device, null);
                    if (in.hasMore()) {
                        created.cpId = in.readInt();
                        in.readString();
                        created.subCp = in.readString();
                        created.recommender = in.readString();
                        social.referrer(created, created.recommender, new PacketReader());
                    }
                    loggedIn(created);
                }
                break;
            }
            case FB_LOGIN:
            case FB_CREATE: {
                final String fbId = in.readString();
                in.readString();
                final String device = in.readString();
                final Account linked = byFacebook(fbId);
                if (linked != null) {
                    loggedIn(linked);
                } else if (command == FB_CREATE) {
                    loggedIn(create(freeName("fb" + fbId), null, device, fbId));
                } else {
                    // asks the player for a name and password (onChat), offering one
                    final PacketReader out = new PacketReader();
                    out.writeByte((byte) 4);
                    out.writeString(freeName("fb" + fbId));
                    send(ACCOUNT, out);
                }
                break;
            }
            case FB_LINK_LOGIN: {
                final String fbId = in.readString();
                in.readString();
                final String name = in.readString();
                final String password = in.readString();
                final String device = in.readString();
                final Account account = accounts.get(name);
                // a refusal is -99 [6, code] with the codes of GameUtils.getFbErrorStringRes
                byte refused = 0;
                if (name.isEmpty()) {
                    refused = 7;
                } else if (!name.matches("[A-Za-z0-9_]{6,20}")) {
                    refused = 8;
                } else if (account == null) {
                    loggedIn(create(name, password, device, fbId));
                } else if (account.fbId != null && !account.fbId.equals(fbId)) {
                    refused = 4;
                } else if (password.equals(account.password)) {
                    account.fbId = fbId;
                    loggedIn(account);
                } else {
                    refused = 6;
                }
                if (refused != 0) {
                    final PacketReader out = new PacketReader();
                    out.writeByte(FB_LINK_LOGIN);
                    out.writeByte(refused);
                    send(ACCOUNT, out);
                }
                break;
            }
            case RECOVER: {
                final Account account = accounts.get(in.readString());
                final String deviceId = in.readString();
                if (account != null && account.password != null && deviceId.equals(deviceIdOf(account.device))) {
                    final PacketReader out = new PacketReader();
                    out.writeString(account.password);
                    send(PASSWORD, out);
                } else {
                    send(NOT_THIS_PHONE, null);
                }
                break;
            }
            case RESUME:
            case RESUME_ALT: {
                final Account account = accounts.get(in.readString());
                if (account == null || account.password == null || !account.password.equals(in.readString())) {
                    send(WRONG_PASSWORD, null);
                    break;
                }
                if (command == RESUME) {
                    final byte[] codes = {in.readByte(), in.readByte(), in.readByte()};
                    int kept = 0;
                    while (kept < 3 && codes[kept] >= 0) {
                        kept++;
                    }
                    account.codes = java.util.Arrays.copyOf(codes, kept);
                }
                loggedIn(account);
                break;
            }
            case HEARTBEAT:
                send(HEARTBEAT, null);
                break;
            case LOGOUT:
                // the client closes the connection on this reply
                send(LOGOUT, null);
                break;
            case HOME_INFO: {
                final PacketReader out = new PacketReader();
                out.writeByte(social.unreadMail(this.account));
                out.writeByte(lobby.avatar(this.account));
                out.writeByte((byte) 1);
                out.writeInt(social.unreadNotices(this.account));
                out.writeByte((byte) 1);
                out.writeByte((byte) social.eventWeek());
                send(HOME_INFO_REPLY, out);
                break;
            }
            case ACCOUNT:
                // at a Chắn table the same command carries the owner's rules
                if (this.account != null && !chan.handle(command, in, this.account, this::send)) {
                    account(in);
                }
                break;
            default:
                if (this.account != null && !payments.handle(command, in, this.account, this::send)
                        && !lottery.handle(command, in, this.account, this::send)
                        && !football.handle(command, in, this.account, this::send)
                        && !slots.handle(command, in, this.account, this::send)
                        && !table.handle(command, in, this.account, this::send, goldBoxSeconds)
                        && !shedding.handle(command, in, this.account, this::send)
                        && !chess.handle(command, in, this.account, this::send)
                        && !phom.handle(command, in, this.account, this::send)
                        && !mauBinh.handle(command, in, this.account, this::send)
                        && !chan.handle(command, in, this.account, this::send)
                        && !lobby.handle(command, in, this.account, this::send)
                        && !betting.handle(command, in, this.account, this::send)) {
                    social.handle(command, in, this.account, this::send);
                }
                if (this.account != null && command == 59) {
                    // the table's snapshot has just opened its packets: the gold box starts counting
                    table.seated(this.account, this::send, goldBoxSeconds);
                }
                break;
            }
        }

        /** The -99 sub-commands of a logged-in account. */
        private void account(final PacketReader in) {
            final byte sub = in.readByte();
            final PacketReader out = new PacketReader();
            out.writeByte(sub);
            switch (sub) {
            case 5: {
                final String name = in.readString();
                if (name.isEmpty()) {
                    out.writeByte((byte) 7);
                } else if (accounts.containsKey(name)) {
                    out.writeByte((byte) 10);
                } else {
                    rename(this.account, name);
                    this.account.renamed = true;
                    out.writeByte((byte) 1);
                }
                break;
            }
            case 2: {
                final String name = in.readString();
                final String password = in.readString();
                final Account target = accounts.get(name);
                if (target == null) {
                    rename(this.account, name);
                    this.account.password = password;
                } else if (!password.equals(target.password)) {
                    out.writeByte((byte) 6);
                    break;
                } else if (target != this.account) {
                    target.fbId = this.account.fbId;
                    accounts.remove(this.account.name);
                    online.remove(this.account.name);
                    this.account = target;
                    online.put(target.name, this);
                }
                out.writeByte((byte) 1);
                out.writeInt(this.account.balance);
                break;
            }
            case 3:
                // 1: no password yet (a Facebook account), so the dialog asks for no old one
                out.writeByte((byte) (this.account.password == null ? 1 : 0));
                out.writeByte((byte) (this.account.fbId != null ? 1 : 0));
                out.writeByte((byte) (this.account.renamed ? 0 : 1));
                break;
            default:
                return;
            }
            send(ACCOUNT, out);
        }

        private void loggedIn(final Account account) {
            final Connection previous = online.put(account.name, this);
            if (previous != null && previous != this) {
                previous.send(KICKED_OUT, null);
                previous.close();
            }
            this.account = account;
            final boolean firstToday = !LocalDate.now().equals(account.lastLogin);
            account.lastLogin = LocalDate.now();
            if (firstToday) {
                account.balance += DAILY_BONUS;
            }
            // the layout LoginPacketHandler.onLoginSuccess reads
            final PacketReader out = new PacketReader();
            out.writeByte((byte) (firstToday ? 1 : 0));
            out.writeByte((byte) 0);
            out.writeInt(account.balance);
            out.writeByte((byte) 0);
            out.writeString(account.name);
            out.writeString(account.nickname);
            out.writeByte(social.role(account));
            out.writeByte((byte) (account.codes.length == 3 ? 1 : 0));
            if (account.codes.length == 3) {
                for (final byte code : account.codes) {
                    out.writeByte(code);
                }
            }
            out.writeByte((byte) 3);
            out.writeByte((byte) 0);
            send(LOGIN_OK, out);
        }

        private void nameTaken(final String name) {
            final PacketReader out = new PacketReader();
            out.writeByte((byte) 1);
            out.writeString(freeName(name));
            send(NAME_TAKEN, out);
        }
    }

    private Account create(final String name, final String password, final String device, final String fbId) {
        final Account account = new Account();
        account.name = name;
        account.nickname = name;
        account.password = password;
        account.device = device;
        account.fbId = fbId;
        this.accounts.put(name, account);
        return account;
    }

    private void rename(final Account account, final String name) {
        this.accounts.remove(account.name);
        final Connection connection = this.online.remove(account.name);
        account.name = name;
        account.nickname = name;
        this.accounts.put(name, account);
        if (connection != null) {
            this.online.put(name, connection);
        }
    }

    private Account byFacebook(final String fbId) {
        for (final Account account : this.accounts.values()) {
            if (fbId.equals(account.fbId)) {
                return account;
            }
        }
        return null;
    }

    private int accountsOn(final String device) {
        int count = 0;
        for (final Account account : this.accounts.values()) {
            if (deviceIdOf(device).equals(deviceIdOf(account.device))) {
                count++;
            }
        }
        return count;
    }

    /** The device id: the first of the ';'-separated fields the client sends. */
    private static String deviceIdOf(final String device) {
        return device == null ? "" : device.split(";", -1)[0];
    }

    private String freeName(final String name) {
        for (int i = 1;; i++) {
            if (!this.accounts.containsKey(name + i)) {
                return name + i;
            }
        }
    }

    /** The first player asks the second to be friends, as the add-friend command does (tests). */
    public synchronized void askFriend(final String from, final String to) {
        this.social.ask(this.accounts.get(from), this.accounts.get(to));
    }

    /** Whether the first player has asked the second to be friends, or they are friends. */
    public synchronized boolean askedOrFriends(final String from, final String to) {
        return this.social.askedOrFriends(this.accounts.get(from), this.accounts.get(to));
    }

    /** The cpid, subcp and nick a player's registration carried (tests). */
    public synchronized String referral(final String name) {
        final Account account = this.accounts.get(name);
        return account.cpId + " " + account.subCp + " " + account.recommender;
    }
}

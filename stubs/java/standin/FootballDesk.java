package standin;

import com.telrorix.testdex.BetType;
import com.telrorix.testdex.PacketReader;

import java.time.Clock;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BiConsumer;

/**
 * Part of the stand-in game server: football betting, command 24. It keeps two
 * tournaments with matches starting in the hours after it starts, the odds of each match (made
 * from the match id, so they stay the same), and the slips players submit. It plays no match:
 * every bet stays pending (result -1).
 */
public final class FootballDesk {
    static final byte COMMAND = 24;
    static final byte LISTS = 0, MATCHES = 1, ODDS = 2, MINE = 3, DETAIL = 4, SLIP = 5, LATEST = 6, TOP = 7;
    static final long HOUR = 3600_000L;

    static final class Match {
        int id;
        int tournament;
        long start;
        int team1;
        int team2;
        int[] odds = new int[BetType.values().length];
    }

    static final class Slip {
        int id;
        String player;
        int stake;
        long time;
        List<int[]> picks = new ArrayList<>();
    }

    static final String[] TOURNAMENTS = {"Ngoại hạng Anh", "La Liga"};
    static final String[] TEAMS = {"Arsenal", "Chelsea", "Liverpool", "Everton", "Barcelona", "Sevilla",
            "Valencia", "Getafe"};
    static final int[][] PAIRS = {{0, 1}, {2, 3}, {1, 2}, {4, 5}, {6, 7}, {5, 6}};

    private final List<Match> matches = new ArrayList<>();
    private final List<Slip> slips = new ArrayList<>();
    private Clock clock;

    FootballDesk(final Clock clock) {
        this.clock = clock;
        final long now = clock.millis();
        for (int i = 0; i < 6; i++) {
            final Match match = new Match();
            match.id = 100 + i;
            match.tournament = i < 3 ? 1 : 2;
            match.start = now + (6 - i) * 2 * HOUR;
            match.team1 = PAIRS[i][0];
            match.team2 = PAIRS[i][1];
            final Random random = new Random(match.id);
            // odds are ×10000, from 1.1 to 4.05
            for (int type = 0; type < match.odds.length; type++) {
                match.odds[type] = 11000 + 500 * random.nextInt(60);
            }
            this.matches.add(match);
        }
    }

    /** Moves the desk's clock, so that a match picked on the slip can start before the slip is sent. */
    public void setClock(final Clock clock) {
        this.clock = clock;
    }

    /** Answers one command 24 of a logged-in player; false for any other command. */
    boolean handle(final byte command, final PacketReader in, final GameServer.Account account,
            final BiConsumer<Integer, PacketReader> send) {
        if (command != COMMAND) {
            return false;
        }
        final byte sub = in.readByte();
        final PacketReader out = new PacketReader();
        out.writeByte(sub);
        final long now = this.clock.millis();
        switch (sub) {
        case LISTS: {
            out.writeLong(now);
            out.writeInt(TOURNAMENTS.length);
            for (int i = 0; i < TOURNAMENTS.length; i++) {
                out.writeInt(i + 1);
                out.writeString(TOURNAMENTS[i]);
            }
            // the hot matches: the next three to start
            final List<Match> hot = open(0, now);
            hot.sort((a, b) -> Long.compare(a.start, b.start));
            writeMatches(out, hot.subList(0, Math.min(3, hot.size())));
            break;
        }
        case MATCHES:
            out.writeLong(now);
            writeMatches(out, open(in.readInt(), now));
            break;
        case ODDS: {
            final Match match = match(in.readInt());
            if (match != null) {
                for (int type = 0; type < match.odds.length; type++) {
                    out.writeInt(type);
                    out.writeInt(match.odds[type]);
                }
            }
            break;
        }
        case SLIP:
            slip(in, account, out, now);
            break;
        case MINE:
        case LATEST:
        case TOP: {
            final List<Slip> list = new ArrayList<>();
            for (int i = this.slips.size() - 1; i >= 0; i--) {
                // the top lists slips that won, and no match is played here to win one
                if (sub == LATEST || sub == MINE && this.slips.get(i).player.equals(account.name)) {
                    list.add(this.slips.get(i));
                }
            }
            if (sub == TOP) {
                list.sort((a, b) -> Integer.compare(b.stake, a.stake));
            }
            for (final Slip slip : list.subList(0, Math.min(list.size(), sub == TOP ? 5 : 20))) {
                out.writeInt(slip.id);
                out.writeString(slip.player);
                // the latest list shows how long ago, the others the date
                out.writeLong(sub == LATEST ? now - slip.time : slip.time);
                out.writeByte((byte) (slip.picks.size() == 1 ? 1 : 0));
                out.writeInt(slip.stake);
                out.writeInt(-1);
            }
            break;
        }
        case DETAIL: {
            final int id = in.readInt();
            for (final Slip slip : this.slips) {
                if (slip.id == id) {
                    out.writeInt(slip.id);
                    out.writeInt(slip.stake);
                    out.writeLong(slip.time);
                    out.writeInt(-1);
                    out.writeByte((byte) (slip.picks.size() == 1 ? 1 : 0));
                    for (final int[] pick : slip.picks) {
                        final Match match = match(pick[0]);
                        out.writeInt(pick[1]);
                        out.writeInt(match.odds[pick[1]]);
                        out.writeString(TEAMS[match.team1]);
                        out.writeString(TEAMS[match.team2]);
                    }
                }
            }
            break;
        }
        default:
            return true;
        }
        send.accept((int) COMMAND, out);
        return true;
    }

    private Match match(final int id) {
        for (final Match match : this.matches) {
            if (match.id == id) {
                return match;
            }
        }
        return null;
    }

    /** The matches not yet started, of one tournament (or all for 0). */
    private List<Match> open(final int tournament, final long now) {
        final List<Match> list = new ArrayList<>();
        for (final Match match : this.matches) {
            if ((tournament == 0 || match.tournament == tournament) && match.start > now) {
                list.add(match);
            }
        }
        return list;
    }

    private static void writeMatches(final PacketReader out, final List<Match> list) {
        out.writeInt(list.size());
        for (final Match match : list) {
            out.writeInt(match.id);
            out.writeLong(match.start);
            out.writeInt(match.team1);
            out.writeString(TEAMS[match.team1]);
            out.writeInt(match.team2);
            out.writeString(TEAMS[match.team2]);
            out.writeInt(match.odds[BetType.ChuNhaThangCaTran.ordinal()]);
            out.writeInt(match.odds[BetType.HaiDoiHoaCaTran.ordinal()]);
            out.writeInt(match.odds[BetType.DoiKhachThangCaTran.ordinal()]);
        }
    }

    /** Sub-type 5: the stake, the number of picks, then each pick's match id and BetType ordinal. */
    private void slip(final PacketReader in, final GameServer.Account account, final PacketReader out, final long now) {
        final Slip slip = new Slip();
        slip.stake = in.readInt();
        final int count = in.readInt();
        String error = null;
        for (int i = 0; i < count; i++) {
            final int[] pick = {in.readInt(), in.readInt()};
            final Match match = match(pick[0]);
            if (match == null || pick[1] < 0 || pick[1] >= match.odds.length) {
                error = "Kèo không hợp lệ";
            } else if (match.start <= now) {
                error = "Trận đấu đã bắt đầu, không thể đặt cược";
            }
            slip.picks.add(pick);
        }
        if (error == null && (count == 0 || slip.stake <= 0)) {
            error = "Vé cược không hợp lệ";
        } else if (error == null && slip.stake > account.balance) {
            error = "Bạn không đủ tiền để đặt cược";
        }
        if (error != null) {
            out.writeByte((byte) 0);
            out.writeString(error);
            return;
        }
        slip.id = this.slips.size() + 1;
        slip.player = account.name;
        slip.time = now;
        this.slips.add(slip);
        account.balance -= slip.stake;
        out.writeByte((byte) 1);
        out.writeInt(slip.stake);
    }
}

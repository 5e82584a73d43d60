package standin;

import archer.common.lotte.BetLotteConstanst;

import com.telrorix.testdex.LodeType;
import com.telrorix.testdex.PacketReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.function.BiConsumer;

/**
 * Part of the stand-in game server: lottery results and lô đề bets. Each day's Hà Nội
 * result is generated from the date (the same date always gives the same numbers) and is drawn
 * at DRAW_TIME; bets close at CLOSE_TIME, a player's stakes on a type keep within its limit for the
 * day, and bets are settled against their day's result, with the
 * LodeType rates, at the player's next lottery request after the draw (a 79 win message).
 */
public final class LotteryDesk {
    static final byte LATEST = -61, BY_DATE = 75, RESULT = 76, BET = 79, STATS = 80;
    /** Hà Nội (RegionManager.CAPITAL_ID). */
    static final int CITY = 0xff;
    static final LocalTime CLOSE_TIME = LocalTime.of(18, 0), DRAW_TIME = LocalTime.of(18, 30);
    // BetError ordinals the client reads (sent negated)
    static final int INVALID_NUMBER = 0, DUPLICATE_NUMBER = 1, INVALID_CONSTRAIN = 2, NOT_ENOUGH_MONEY = 3,
            CLOSED_TIME = 4, OVER_MAX_BET_MONEY = 5;
    // The lengths of the 27 Hà Nội prizes, special prize first.
    private static final int[] NORTH_DIGITS = {5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 3, 3, 3, 2, 2, 2, 2};

    static final class Bet {
        String player;
        LocalDate day;
        LodeType type;
        /** The amount on each number (on all of a Xiên's), and what the bet took. */
        int amount, taken;
        String[] numbers;
        long time;
        boolean settled;
        int win;
    }

    private final List<Bet> bets = new ArrayList<>();
    private Clock clock = Clock.systemDefaultZone();

    /** Moves the desk's clock, so that a draw or a closing time can be reached. */
    public void setClock(final Clock clock) {
        this.clock = clock;
    }

    /** The numbers of a day's Hà Nội draw, or null before its draw time. */
    String[] draw(final LocalDate day) {
        final LocalDateTime now = LocalDateTime.now(this.clock);
        if (day.atTime(DRAW_TIME).isAfter(now)) {
            return null;
        }
        final Random random = new Random(day.toEpochDay() * 1000 + CITY);
        final String[] numbers = new String[NORTH_DIGITS.length];
        for (int i = 0; i < numbers.length; i++) {
            final int digits = NORTH_DIGITS[i];
            numbers[i] = String.format("%0" + digits + "d", random.nextInt((int) Math.pow(10, digits)));
        }
        return numbers;
    }

    /** Answers one command of a logged-in player; false if it is not a lottery command. */
    boolean handle(final byte command, final PacketReader in, final GameServer.Account account,
            final BiConsumer<Integer, PacketReader> send) {
        switch (command) {
        case LATEST: {
            LocalDate day = LocalDate.now(this.clock);
            if (draw(day) == null) {
                day = day.minusDays(1);
            }
            sendResult(day, send);
            break;
        }
        case BY_DATE:
            sendResult(new Date(in.readLong()).toInstant().atZone(this.clock.getZone()).toLocalDate(), send);
            break;
        case BET: {
            final byte sub = in.readByte();
            final PacketReader out = new PacketReader();
            if (sub == BetLotteConstanst.GET_MAX_BET_MONEY) {
                out.writeByte(BetLotteConstanst.GET_MAX_BET_MONEY);
                out.writeByte((byte) 1);
                out.writeInt(BetLotteConstanst.MAX_BETMONEY_ARRAYS.length);
                for (final int max : BetLotteConstanst.MAX_BETMONEY_ARRAYS) {
                    out.writeInt(max);
                }
            } else {
                out.writeByte(BetLotteConstanst.PLACE_BET_LOTTE);
                place(in, account, out);
            }
            send.accept((int) BET, out);
            break;
        }
        case STATS:
            stats(in.readByte(), account, send);
            break;
        default:
            return false;
        }
        settle(account, send);
        return true;
    }

    private void sendResult(final LocalDate day, final BiConsumer<Integer, PacketReader> send) {
        final String[] numbers = draw(day);
        final PacketReader out = new PacketReader();
        if (numbers == null) {
            // the client shows "no result" for an empty text
            out.writeString("");
        } else {
            out.writeString(json(day, numbers));
        }
        send.accept((int) RESULT, out);
    }

    /**
     * The result in the JSON form of LotteResult (NationalLotteResult's prize slots), the date in
     * ISO 8601.
     */
    private String json(final LocalDate day, final String[] n) {
        final int[] tiers = {1, 1, 2, 6, 4, 6, 3, 4};
        final String[] names = {"specialPrize", "firstPrize", "secondPrizes", "thirdPrizes", "fourthPrizes",
                "fifthPrizes", "sixthPrizes", "seventhPrizes"};
        try {
            final JSONObject o = new JSONObject();
            o.put("date", day.atTime(DRAW_TIME).atZone(this.clock.getZone()).toOffsetDateTime().toString());
            o.put("cityId", CITY);
            int next = 0;
            for (int t = 0; t < tiers.length; t++) {
                if (t < 2) {
                    o.put(names[t], n[next++]);
                    continue;
                }
                final JSONArray prizes = new JSONArray();
                for (int i = 0; i < tiers[t]; i++) {
                    prizes.put(n[next++]);
                }
                o.put(names[t], prizes);
            }
            return o.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void place(final PacketReader in, final GameServer.Account account, final PacketReader out) {
        final byte typeIndex = in.readByte();
        final int amount = in.readInt();
        final String[] numbers = new String[Math.max(0, in.readInt())];
        for (int i = 0; i < numbers.length; i++) {
            numbers[i] = in.readString();
        }
        if (typeIndex < 0 || typeIndex >= LodeType.values().length) {
            out.writeInt(-INVALID_NUMBER);
            return;
        }
        final LodeType type = LodeType.values()[typeIndex];
        final int digits = type == LodeType.DeDau || type == LodeType.DeCuoi ? 1
                : type == LodeType.Lo3Cang || type == LodeType.De3Cang ? 3 : 2;
        final int xien = type == LodeType.Xien2 ? 2 : type == LodeType.Xien3 ? 3 : type == LodeType.Xien4 ? 4 : 0;
        // a Xiên is one bet on all its numbers; the other types stake the amount on each number
        final int total = xien > 0 ? amount : amount * numbers.length;
        final int max = BetLotteConstanst.MAX_BETMONEY_ARRAYS[typeIndex];
        int error = -1;
        for (final String number : numbers) {
            if (!number.matches("\\d{" + digits + "}")) {
                error = INVALID_NUMBER;
            }
        }
        if (error < 0 && (numbers.length == 0 || amount < 500)) {
            error = INVALID_NUMBER;
        } else if (error < 0 && new HashSet<>(java.util.Arrays.asList(numbers)).size() != numbers.length) {
            error = DUPLICATE_NUMBER;
        } else if (error < 0 && xien > 0 && numbers.length != xien) {
            error = INVALID_CONSTRAIN;
        } else if (error < 0 && !LocalTime.now(this.clock).isBefore(CLOSE_TIME)) {
            error = CLOSED_TIME;
        } else if (error < 0 && amount + staked(account, type) > max) {
            error = OVER_MAX_BET_MONEY;
        } else if (error < 0 && total > account.balance) {
            error = NOT_ENOUGH_MONEY;
        }
        if (error >= 0) {
            out.writeInt(-error);
            if (error == OVER_MAX_BET_MONEY) {
                out.writeInt(max);
            }
            return;
        }
        final Bet bet = new Bet();
        bet.player = account.name;
        bet.day = LocalDate.now(this.clock);
        bet.type = type;
        bet.amount = amount;
        bet.taken = total;
        bet.numbers = numbers;
        bet.time = this.clock.millis();
        this.bets.add(bet);
        account.balance -= total;
        // an accepted bet answers the amount taken, negated (always below -10)
        out.writeInt(-total);
    }

    /** What the player has already staked on each number of the type today: the limit holds for the day. */
    private int staked(final GameServer.Account account, final LodeType type) {
        int staked = 0;
        for (final Bet bet : this.bets) {
            if (bet.player.equals(account.name) && bet.type == type && bet.day.equals(LocalDate.now(this.clock))) {
                staked += bet.amount;
            }
        }
        return staked;
    }

    /** Settles the player's bets whose day has been drawn, crediting and announcing each win. */
    private void settle(final GameServer.Account account, final BiConsumer<Integer, PacketReader> send) {
        for (final Bet bet : this.bets) {
            final String[] result;
            if (bet.settled || !bet.player.equals(account.name) || (result = draw(bet.day)) == null) {
                continue;
            }
            bet.settled = true;
            bet.win = win(bet, result);
            if (bet.win > 0) {
                account.balance += bet.win;
                final PacketReader out = new PacketReader();
                out.writeByte(BetLotteConstanst.PLACE_BET_LOTTE);
                out.writeInt(bet.win);
                send.accept((int) BET, out);
            }
        }
    }

    /** What a bet wins against a day's numbers (special prize first). */
    static int win(final Bet bet, final String[] result) {
        final String special = result[0];
        double won = 0;
        int xienHits = 0;
        for (final String number : bet.numbers) {
            int hits = 0;
            switch (bet.type) {
            case De:
            case De3Cang:
                hits = special.endsWith(number) ? 1 : 0;
                break;
            case DeDau:
                hits = special.charAt(special.length() - 2) == number.charAt(0) ? 1 : 0;
                break;
            case DeCuoi:
                hits = special.charAt(special.length() - 1) == number.charAt(0) ? 1 : 0;
                break;
            default:
                for (final String prize : result) {
                    if (prize.length() >= number.length() && prize.endsWith(number)) {
                        hits++;
                    }
                }
                break;
            }
            if (bet.type == LodeType.Xien2 || bet.type == LodeType.Xien3 || bet.type == LodeType.Xien4) {
                xienHits += hits > 0 ? 1 : 0;
            } else {
                won += bet.amount * (double) bet.type.rate * hits;
            }
        }
        if (xienHits > 0 && xienHits == bet.numbers.length) {
            won = bet.amount * (double) bet.type.rate;
        }
        return (int) Math.round(won);
    }

    /** Command 80: the player's bets (0), the latest bets (1) or the top wins (2). */
    private void stats(final byte filter, final GameServer.Account account, final BiConsumer<Integer, PacketReader> send) {
        settle(account, send);
        final PacketReader out = new PacketReader();
        out.writeByte(filter);
        out.writeByte((byte) 0);
        final List<Bet> list = new ArrayList<>();
        for (int i = this.bets.size() - 1; i >= 0; i--) {
            final Bet bet = this.bets.get(i);
            if (filter == 0 ? bet.player.equals(account.name) : filter == 1 || bet.win > 0) {
                list.add(bet);
            }
        }
        if (filter == 2) {
            list.sort((a, b) -> Integer.compare(b.win, a.win));
        }
        for (final Bet bet : list.subList(0, Math.min(list.size(), filter == 2 ? 5 : 20))) {
            if (filter != 0) {
                out.writeString(bet.player);
            }
            out.writeInt(bet.amount);
            out.writeByte((byte) bet.type.ordinal());
            // the latest list shows how long ago, the others the date
            out.writeLong(filter == 1 ? this.clock.millis() - bet.time : bet.time);
            out.writeInt(bet.numbers.length);
            for (final String number : bet.numbers) {
                out.writeString(number);
            }
            if (filter == 0) {
                out.writeByte((byte) (bet.settled ? 1 : 0));
                out.writeInt(bet.win > 0 ? bet.win : -bet.taken);
            } else if (filter == 2) {
                out.writeInt(bet.win);
            }
        }
        send.accept((int) STATS, out);
    }
}

package standin;

import com.telrorix.testdex.ClassCatalog;
import com.telrorix.testdex.GameItem;
import com.telrorix.testdex.PacketReader;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * Part of the stand-in game server: top-up and shop commands, answered from the
 * account's balance. It sells the client's own catalogue (ClassCatalog), takes scratch cards whose
 * PIN passes a Luhn check (face value 10.000, times 3 for Mobifone/Vinaphone and 2.5 for Viettel),
 * refuses used or malformed cards, suspends card top-up after MAX_WRONG_CARDS wrong cards in a
 * row, and verifies no store purchase (it has no store key, so -9 always answers "cannot verify").
 */
final class PaymentDesk {
    static final byte CONFIG = -53, IAP_SUPPORTED = -10, CARD = -54, CARD_STATUS = -56, CARD_CREDIT = -55,
            CARD_SUSPENDED = -57, CARD_LOCKED = -72, IAP = -9, ITEM_PRICE = -93, BUY = 127,
            BUY_REFUSED = -4, BOUGHT = -1;
    static final int MAX_WRONG_CARDS = 5, CARD_VALUE = 10000;
    // ActivationCode.ActivationStatus and PurchaseResult ordinals the client reads
    static final byte USED = 1, WRONG_FORMAT = 5, UNAVAILABLE = 6;
    static final byte DUPLICATED = 0, NOT_ENOUGH_MONEY = 1, NOT_AVAILABLE = 2;

    private final Set<String> usedPins = new HashSet<>();
    private final Map<String, Integer> wrongCards = new HashMap<>();
    private final Map<String, Set<Integer>> owned = new HashMap<>();
    /** When each player bought each item (LobbyDesk lists those still within their days). */
    final Map<String, Map<Integer, Long>> boughtAt = new HashMap<>();
    /** Who hears of a card's top-up: SocialDesk.dropWord (the event's word). */
    Consumer<GameServer.Account> toppedUp = account -> { };

    /** Answers one command of a logged-in player; false if it is not a payment command. */
    boolean handle(final byte command, final PacketReader in, final GameServer.Account account,
            final BiConsumer<Integer, PacketReader> send) {
        final PacketReader out = new PacketReader();
        switch (command) {
        case CONFIG:
            // the two SMS numbers (15.000 then 10.000), the SMS text, no carrier with SMS trouble,
            // no carrier with card trouble, no extra SMS entries
            out.writeString("8785");
            out.writeString("8585");
            out.writeString("NAP " + account.name);
            out.writeByte((byte) 0);
            out.writeByte((byte) 0);
            out.writeByte((byte) 0);
            send.accept((int) CONFIG, out);
            final PacketReader iap = new PacketReader();
            iap.writeByte((byte) 1);
            send.accept((int) IAP_SUPPORTED, iap);
            return true;
        case CARD:
            card(in.readString(), in.readString(), in.readByte(), account, send);
            return true;
        case IAP:
            out.writeInt(-1);
            send.accept((int) IAP, out);
            return true;
        case ITEM_PRICE: {
            final GameItem item = item(in.readInt());
            out.writeByte((byte) 0);
            out.writeInt(item == null ? 0 : item.limit);
            out.writeInt(item == null ? 0 : item.amount);
            send.accept((int) ITEM_PRICE, out);
            return true;
        }
        case BUY: {
            final int index = in.readByte() & 0xFF;
            final GameItem item = item(index);
            final Set<Integer> mine = this.owned.computeIfAbsent(account.name, k -> new HashSet<>());
            byte refused = -1;
            if (item == null || item.hidden || item.amount == 0) {
                refused = NOT_AVAILABLE;
            } else if (mine.contains(index)) {
                refused = DUPLICATED;
            } else if (account.balance < item.amount) {
                refused = NOT_ENOUGH_MONEY;
            }
            if (refused >= 0) {
                out.writeByte(refused);
                send.accept((int) BUY_REFUSED, out);
            } else {
                mine.add(index);
                this.boughtAt.computeIfAbsent(account.name, k -> new HashMap<>()).put(index, System.currentTimeMillis());
                account.balance -= item.amount;
                out.writeInt(item.amount);
                send.accept((int) BOUGHT, out);
            }
            return true;
        }
        default:
            return false;
        }
    }

    private static GameItem item(final int index) {
        final java.util.List<GameItem> items = ClassCatalog.getInstance().items;
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    private void card(final String serial, final String pin, final byte carrier, final GameServer.Account account,
            final BiConsumer<Integer, PacketReader> send) {
        final int wrong = this.wrongCards.getOrDefault(account.name, 0);
        if (wrong >= MAX_WRONG_CARDS) {
            send.accept((int) CARD_SUSPENDED, new PacketReader());
            return;
        }
        byte status = -1;
        if (!serial.matches("\\d{10,15}") || !pin.matches("\\d{12,15}") || carrier < 0 || carrier > 2) {
            status = WRONG_FORMAT;
        } else if (this.usedPins.contains(pin)) {
            status = USED;
        } else if (!luhn(pin)) {
            status = UNAVAILABLE;
        }
        final PacketReader out = new PacketReader();
        if (status >= 0) {
            this.wrongCards.put(account.name, wrong + 1);
            if (wrong + 1 >= MAX_WRONG_CARDS) {
                out.writeByte((byte) MAX_WRONG_CARDS);
                send.accept((int) CARD_LOCKED, out);
            } else {
                out.writeByte(status);
                send.accept((int) CARD_STATUS, out);
            }
            return;
        }
        this.wrongCards.put(account.name, 0);
        this.usedPins.add(pin);
        // carrier: 0 Mobifone, 1 Vinaphone, 2 Viettel (PaymentCarrier)
        final int credit = carrier == 2 ? CARD_VALUE * 5 / 2 : CARD_VALUE * 3;
        account.balance += credit;
        out.writeInt(credit);
        send.accept((int) CARD_CREDIT, out);
        this.toppedUp.accept(account);
    }

    /** The Luhn check digit test. */
    static boolean luhn(final String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
        }
        return sum % 10 == 0;
    }
}

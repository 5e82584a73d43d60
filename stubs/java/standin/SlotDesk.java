package standin;

import com.telrorix.testdex.LotteryTables;
import com.telrorix.testdex.PacketReader;

import java.util.Random;
import java.util.function.BiConsumer;

/**
 * Part of the stand-in game server: Xèng, the fruit slot (game 7). The game menu's 69 [7]
 * puts the player on the slot screen (LobbyDesk); here the ten bets of a spin (97, units per fruit
 * in slot order) are taken from the balance, the light stops on a random cell of the ring of 24
 * (98: that cell and a second lit cell or -1, which the client's onPair reads), and the win, each lit
 * cell's fruit paying its bet times the fruit's value times 10 (LotteryTables), goes to the balance.
 * The back button (8) takes the player home (21).
 */
final class SlotDesk {
    static final byte SLOT_GAME = 7, SPIN = 97, SPUN = 98, BACK = 8, HOME = 21;
    static final int CELLS = 24, FRUITS = 10, UNIT = 10;
    /** One spin in this many lights a second cell. */
    static final int SECOND_LIGHT = 8;

    private final Random random;

    SlotDesk(final Random random) {
        this.random = random;
    }

    /** Answers a command of a player on the slot screen; false otherwise. */
    boolean handle(final byte command, final PacketReader in, final GameServer.Account account,
            final BiConsumer<Integer, PacketReader> send) {
        if (account.codes.length != 1 || account.codes[0] != SLOT_GAME || command != SPIN && command != BACK) {
            return false;
        }
        if (command == BACK) {
            account.codes = new byte[0];
            send.accept((int) HOME, new PacketReader());
            return true;
        }
        final byte[] bets = new byte[FRUITS];
        int staked = 0;
        for (int i = 0; i < FRUITS; i++) {
            bets[i] = in.readByte();
            staked += bets[i] * UNIT;
        }
        // the client checks the same; a spin it should not have sent gets no answer
        if (staked <= 0 || staked > account.balance) {
            return true;
        }
        final int cell = this.random.nextInt(CELLS);
        final int second = this.random.nextInt(SECOND_LIGHT) == 0 ? this.random.nextInt(CELLS) : -1;
        account.balance += win(bets, cell) + (second >= 0 ? win(bets, second) : 0) - staked;
        final PacketReader out = new PacketReader();
        out.writeByte((byte) cell);
        out.writeByte((byte) second);
        send.accept((int) SPUN, out);
        return true;
    }

    /** What a lit cell pays: the bet on its fruit times the fruit's value times 10. */
    static int win(final byte[] bets, final int cell) {
        final int fruit = LotteryTables.indexMap[cell];
        return bets[fruit] * LotteryTables.chipValues[fruit] * UNIT;
    }
}

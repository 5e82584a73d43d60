package com.telrorix.testdex;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommended games from the config's "recommendgames" value. Each entry reads "code#message",
 * where the message is "mode;target;text" (see MenuItemListener). An entry without '#' or with a
 * code that is not a number is skipped.
 */
public final class GameList {
    public List<CodeMessage> games = new ArrayList<CodeMessage>();

    public GameList(String[] recs) {
        for (String rec : recs) {
            String[] split = rec.split("#", 2);
            if (split.length < 2) {
                continue;
            }
            try {
                this.games.add(new CodeMessage(Byte.parseByte(split[0].trim()), split[1]));
            } catch (NumberFormatException e) {
            }
        }
    }
}

package com.telrorix.testdex;

/** A message handler of a game screen, which it keeps as owner. */
public class GameActionHandler extends ServerMessageHandler {
    protected final GameHost owner;

    public GameActionHandler(final GameHost owner) {
        super(owner);
        this.owner = owner;
    }
}

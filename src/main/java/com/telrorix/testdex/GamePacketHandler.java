/*
 * Decodes in-game server packets after the shared bet handler has seen them, and only when
 * dispatchReady is true afterwards. Each command reads its fields in a fixed order from the
 * payload and passes them to the GameView. Several commands end with card bytes that are read
 * until the payload runs out.
 */
package com.telrorix.testdex;

public final class GamePacketHandler extends BaseBetPacketHandler {

  public GamePacketHandler(CardGameActivity activity) {
    super(activity);
  }

  @Override
  public final void handlePacket(Packet packet) {
    super.handlePacket(packet);
    if (this.dispatchReady) {
      PacketReader reader = (PacketReader)packet.getPayload();
      switch(packet.getCommand()) {
      case -2:
        ((GameView)this.gameUi).setSeatScore(reader.readByte(), reader.readInt());
        return;
      case 26:
        CardGroup cards1 = new CardGroup();
        final byte comboSeat = reader.readByte();

        // Every remaining byte is one card code, so cards must come after the seat byte; an empty
        // remainder gives an empty group.
        while(reader.hasMore()) {
            cards1.addItem(Card.fromCode(reader.readByte()));
        }

        ((GameView)this.gameUi).setPlayerCombo(comboSeat, cards1);
        return;
      case 29:
        CardGroup comboCards = new CardGroup();
        for(; reader.hasMore(); comboCards.addItem(Card.fromCode(reader.readByte()))) {
        }

        ((GameView)this.gameUi).showCombo(comboCards);
        return;
      case 34:
        // Read order is seat byte, position byte, then an int for money; changing the order of the
        // reads would misparse the payload.
        byte seatIndex = reader.readByte();
          byte position = reader.readByte();
          int money = reader.readInt();

          ((GameView)this.gameUi).setSeatCards(seatIndex, position, money);
        return;
      case 36:
          final byte playerSeat = reader.readByte();
          int amount = reader.readInt();
          CardGroup seatCards = new CardGroup();

        while(reader.hasMore()) {
            seatCards.addItem(Card.fromCode(reader.readByte()));
        }

        ((GameView)this.gameUi).setSeatCombo(playerSeat, amount, seatCards);
        return;
      case 77:
        CardGroup cards = new CardGroup();
        final byte playedSeat = reader.readByte();
        // amount reuses the variable declared in case 36, since switch cases share one scope.
        amount = reader.readInt();

        while(reader.hasMore()) {
            cards.addItem(Card.fromCode(reader.readByte()));
        }

        ((GameView)this.gameUi).setSeatPlayed(playedSeat, amount, cards);
        return;
      case 78:
          final byte stateSeat = reader.readByte();
          amount = reader.readInt();
        ((GameView)this.gameUi).setSeatState(stateSeat, amount);
        return;
      default:
      }
    }
  }
}

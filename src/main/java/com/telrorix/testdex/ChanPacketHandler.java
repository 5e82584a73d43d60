/*
 * Decodes game packets for a listener: once the base handler has run and dispatchReady is set, the
 * payload is read through PacketReader in the order its fields arrive and passed to gameUi cast to
 * GameEventListener3. Each command maps to exactly one listener call, and commands not listed fall
 * to the empty default. Card bytes become Card2 values via fromIndex, and card lists are built as
 * SortedCardList, some with insertSorted and some in arrival order.
 */
package com.telrorix.testdex;

public final class ChanPacketHandler extends BaseBetPacketHandler {
    public ChanPacketHandler(ChanActivity context) {
        super(context);
    }

    @Override
    public final void handlePacket(Packet packet) {
        super.handlePacket(packet);
        // dispatchReady is checked only after the base class has handled the packet.
        if(this.dispatchReady) {
            PacketReader reader = (PacketReader)packet.getPayload();

            switch(packet.getCommand()) {
            case -99: {
                // Only a byte of exactly 1 counts as true; any other value gives false.
                boolean firstFlag = reader.readByte() == 1;
                boolean secondFlag = reader.readByte() == 1;
                int[] values = new int[4];

                for(int i = 0; i < 4; ++i) {
                    values[i] = reader.readByte();
                }

                ((GameEventListener3)this.gameUi).setFlags3(firstFlag, secondFlag, values);
                break;
            }
            case -2:
                ((GameEventListener3)this.gameUi).setScore(reader.readByte(), reader.readInt());
                break;
            case 26: {
                SortedCardList cards = new SortedCardList();
                byte seat = reader.readByte();
                // The byte after the seat is kept as a separate card; every remaining byte, until
                // hasMore is false, is sorted into cards with insertSorted.
                Card2 firstCard = Card2.fromIndex(reader.readByte());

                while(reader.hasMore()) {
                    cards.insertSorted(Card2.fromIndex(reader.readByte()));
                }

                ((GameEventListener3)this.gameUi).setHand(seat, firstCard, cards);
                break;
            }
            case 29: {
                Card2 card = Card2.fromIndex(reader.readByte());
                byte seat = reader.readByte();
                ((GameEventListener3)this.gameUi).setDice(card.rank, card.suit, seat);
                break;
            }
            case 33: {
                Card2 card = Card2.fromIndex(reader.readByte());
                ((GameEventListener3)this.gameUi).setPlayer(card);
                break;
            }
            case 36:
                ((GameEventListener3)this.gameUi).addPlayer(Card2.fromIndex(reader.readByte()));
                break;
            case 40: {
                // Three card groups follow, each led by a count byte; the first and third keep
                // arrival order via add and the second is sorted. E.g. seat, 2, a, b, 0, 1, c
                // gives groups [a, b], [] and [c], and lastCard stays null because no bytes
                // remain.
                byte seat = reader.readByte();
                byte firstCount = reader.readByte();
                SortedCardList firstCards = new SortedCardList();

                for(int i = 0; i < firstCount; ++i) {
                    firstCards.add(Card2.fromIndex(reader.readByte()));
                }

                byte secondCount = reader.readByte();
                SortedCardList secondCards = new SortedCardList();

                for(int i = 0; i < secondCount; ++i) {
                    secondCards.insertSorted(Card2.fromIndex(reader.readByte()));
                }

                byte thirdCount = reader.readByte();
                SortedCardList thirdCards = new SortedCardList();

                for(int i = 0; i < thirdCount; ++i) {
                    thirdCards.add(Card2.fromIndex(reader.readByte()));
                }

                Card2 lastCard = reader.hasMore() ? Card2.fromIndex(reader.readByte()) : null;

                ((GameEventListener3)this.gameUi).setBoard(seat, firstCards, secondCards, thirdCards, lastCard);
                break;
            }
            case 41:
                ((GameEventListener3)this.gameUi).askWin();
                break;
            case 50: {
                Card2 card = Card2.fromIndex(reader.readByte());
                byte seat = reader.readByte();
                ((GameEventListener3)this.gameUi).addDice(card.rank, card.suit, seat);
                break;
            }
            case 81:
                ((GameEventListener3)this.gameUi).addScore(reader.readByte(), reader.readByte());
                break;
            case 82:
                ((GameEventListener3)this.gameUi).setBet(reader.readByte(), Card2.fromIndex(reader.readByte()), reader.readByte());
                break;
            case 119:
                ((GameEventListener3)this.gameUi).clearSelection();
                break;
            case 120:
                ((GameEventListener3)this.gameUi).updateScore(reader.readByte(), reader.readByte());
                break;
            case 122: {
                byte first = reader.readByte();
                byte second = reader.readByte();
                byte third = reader.readByte();
                byte fourth = reader.readByte();
                byte fifth = reader.readByte();
                byte sixth = reader.readByte();
                // The seventh byte gives how many more single-byte values follow.
                byte count = reader.readByte();
                int[] values = new int[count];

                for(int i = 0; i < count; ++i) {
                    values[i] = reader.readByte();
                }

                ((GameEventListener3)this.gameUi).setResult(first, second, third, fourth, fifth, sixth, values);
                break;
            }
            default:
                break;
            }
        }

    }
}

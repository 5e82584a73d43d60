/*
 * Turns command-80 statistics packets into BetTicket lists and passes each list to onHandsUpdated
 * on gameUi, which must implement PokerHandsListener. A leading byte picks the ListFilter by
 * ordinal, the byte after it is skipped, and the rest is a run of records whose layout depends on
 * the filter. The three record loops share readLodeType and readNumbers. Each loop stops at a bad
 * type index or when the reader runs out, and still delivers the records read so far, even an
 * empty list.
 */
package com.telrorix.testdex;

import java.util.ArrayList;

public final class ModePacketHandler extends ServerMessageHandler {

  public ModePacketHandler(
    StatisticsActivity view) {
    super(view);
  }

  @Override
  public final void handlePacket(Packet message) {
    super.handlePacket(message);
    switch (message.getCommand()) {
      case 80:
        PacketReader pr = (PacketReader) message.getPayload();
        ListFilter[] filters = ListFilter.values();
        int filterIndex = pr.readByte();
        // An out-of-range filter index drops the whole packet, and no list is sent.
        if (filterIndex < 0 || filterIndex >= filters.length) {
          break;
        }
        ListFilter filter = filters[filterIndex];
        pr.readByte();
        switch (filter) {
          case Latest:
            ArrayList<BetTicket> tickets = new ArrayList<>();
            BetTicket ticket;

            // Latest records hold ticket number, room, type, bet id and numbers, with no award.
            while (pr.hasMore()) {
              String no = pr.readString();
              int room = pr.readInt();
              LodeType type = readLodeType(pr);
              if (type == null) {
                break;
              }
              long betId = pr.readLong();

              String[] numbers = readNumbers(pr);

              ticket = new BetTicket(type, no, betId, room,
                numbers);
              tickets.add(ticket);
            }

            ((PokerHandsListener) gameUi).onHandsUpdated(tickets);
            break;

          case InHand:
            readInHandList(pr);
            break;

          case TopWinning:
            readTopWinningList(pr);
            break;
        }

        break;
    }
  }

  private void readTopWinningList(PacketReader pr) {
    ArrayList<BetTicket> tickets = new ArrayList<>();
    BetTicket ticket;

    while (pr.hasMore()) {
      String no = pr.readString();
      int room = pr.readInt();
      LodeType type = readLodeType(pr);
      if (type == null) {
        break;
      }
      long betId = pr.readLong();

      String[] numbers = readNumbers(pr);

      // Top-winning records are Latest records plus a trailing award int.
      int award = pr.readInt();
      ticket = new BetTicket(type, no, betId, room, numbers, award);
      tickets.add(ticket);
    }

    ((PokerHandsListener) gameUi).onHandsUpdated(tickets);
  }

  private static LodeType readLodeType(PacketReader pr) {
    LodeType[] types = LodeType.values();
    int typeIndex = pr.readByte();
    if (typeIndex < 0 || typeIndex >= types.length) {
      return null;
    }
    return types[typeIndex];
  }

  private static String[] readNumbers(PacketReader pr) {
    // A count of zero or less yields an empty array, and the loop also stops if the reader empties
    // before count strings are read.
    int count = pr.readInt();
    ArrayList<String> numbers = new ArrayList<>();
    for (int index = 0; index < count && pr.hasMore(); index++) {
      numbers.add(pr.readString());
    }
    return numbers.toArray(new String[0]);
  }

  private void readInHandList(PacketReader pr) {
    ArrayList<BetTicket> tickets = new ArrayList<>();
    BetTicket ticket;

    // In-hand records lack the ticket number string and end with an allow-send byte, where only 1
    // means true, and a session int.
    while (pr.hasMore()) {
      int room = pr.readInt();
      LodeType type = readLodeType(pr);
      if (type == null) {
        break;
      }
      long betId = pr.readLong();

      String[] numbers = readNumbers(pr);

      boolean allowSend = pr.readByte() == 1;
      int sessionId = pr.readInt();

      ticket = new BetTicket(type, betId, room, numbers,
        allowSend, sessionId);
      tickets.add(ticket);
    }

    ((PokerHandsListener) gameUi).onHandsUpdated(tickets);
  }
}

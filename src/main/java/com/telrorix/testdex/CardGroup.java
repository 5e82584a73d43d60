/*
 * Holds cards in ascending game order, where rank index (row - 3 + 13) % 13 puts 3 lowest and 2
 * highest, with ties broken by a remapped suit. getType names the combination, and beats compares
 * it with an earlier play after checking bomb rules. findResponse searches this hand for a group
 * of the same kind that can follow, copying the cards it picks.
 */
package com.telrorix.testdex;

public final class CardGroup extends TicketList {
	
	/**
	 * Suit codes 0, 1 and 2 map to 1, 2 and 3; any other code maps to 0 and so ranks lowest.
	 */
	private static byte normalizeSuit(byte suit) {
		switch (suit) {
		case 0:
			return 1;
			
		case 1:
			return 2;
			
		case 2:
			return 3;
			
		default:
			return 0;
		}
	}

	// ranks are ordered from 3 (lowest) to 2 (highest), equal ranks are ordered by suit
	private static boolean isBefore(Card p1, Card p2) {
		// Row 3 gets index 0, row 13 index 10, row 1 index 11 and row 2 index 12.
		if (((p1.row - 3 + 13) % 13) < ((p2.row - 3 + 13) % 13))
			return true;
		
		if (((p1.row - 3 + 13) % 13) == ((p2.row - 3 + 13) % 13))
			return normalizeSuit(p1.column) < normalizeSuit(p2.column);
		
		return false;
	}

	@Override
	public final void addItem(Card p) {
		for (int i = 0; i < size(); i++) {
			if (!isBefore(get(i), p)) {
				add(i, p);
				return;
			}
		}
		
		add(p);
	}

	private boolean isPair() {
		if (size() != 2)
			return false;
		
		return get(0).row == get(1).row;
	}
	
	private boolean isTriple() {
		if (size() != 3)
			return false;
		
		return get(0).row == get(1).row && get(0).row == get(2).row;
	}
	
	public final boolean isQuad() {
		if (size() != 4)
			return false;
		
		for (int i = 1; i < 4; i++)
			if (get(0).row != get(i).row)
				return false;
		
		return true;
	}
	
	private boolean isStraight() {
		if (size() < 3)
			return false;
		
		if (get(size() - 1).row == 2)
			return false;
		
		for (int i = 1; i < size(); i++)
			if (((get(i - 1).row - 3 + 13) % 13) + 1 != ((get(i).row - 3 + 13) % 13))
				return false;
		
		return true;
	}
	
	public final boolean isPairRun() {
		if (size() % 2 == 1)
			return false;
		
		if (get(size() - 1).row == 2)
			return false;
		
		for (int i = 0; i < size() / 2; i++)
			if (get(i * 2).row != get(i * 2 + 1).row)
				return false;
		
		for (int i = 1; i < size() / 2; i++)
			if (((get(i * 2 - 2).row - 3 + 13) % 13) + 1 != ((get(i * 2).row - 3 + 13) % 13))
				return false;
		
		return true;
	}
	
	private boolean isSixPairs() {
		if (size() != 12)
			return false;
		
		for (int i = 0; i < size() / 2; i++)
			if (get(i * 2).row != get(i * 2 + 1).row)
				return false;
		
		return true;
	}
	
	private boolean isSingleTwo() {
		if (size() == 1 && get(0).row == 2)
			return true;
		
		return false;
	}
	
	// 0 means the group is no valid combination
	public final byte getType() {
		// A single is decided by size alone; runs of three, four and five pairs get 6, 7 and 8,
		// and twelve cards in six pairs get 9.
		if (size() == 1)
			return 1;
		
		if (isPair())
			return 2;
		
		if (isTriple())
			return 3;

		if (isQuad())
			return 4;
		
		if (isStraight())
			return 5;
		
		if (size() == 6 && isPairRun())
			return 6;
		
		if (size() == 8 && isPairRun())
			return 7;
		
		if (size() == 10 && isPairRun())
			return 8;
		
		if (isSixPairs())
			return 9;
		
		return 0;
	}
	
	private CardGroup findSingle(CardGroup previous) {
		CardGroup response = new CardGroup();
		
		for (Card p : this) {
			if (isBefore(previous.get(0), p)) {
				response.add(new Card(p.row, p.column));
				return response;
			}
		}
		
		return response;
	}
	
	private CardGroup findPair(CardGroup previous) {
		int[] ranks = countRanks();
		
		// The search starts at the previous pair's own rank, so a pair with a higher top suit can
		// still win; index i maps back to a row as (i + 3) % 13, with 0 read as 13.
		for (int i = (byte)((previous.get(0).row - 3 + 13) % 13); i < 13; i++) {
			if (ranks[i] >= 2) {
				byte r = (byte)((i + 3) % 13);
				
				if (r == 0)
					r = (byte)13;
				
				CardGroup response = new CardGroup();
				
				searchRank: {
					for (Card p : this) {
						if (p.row != r)
							continue;
						
						response.add(new Card(p.row, p.column));
						
						// Only the first two cards of a rank are tried; if they lose, the search
						// moves on to the next rank.
						if (response.size() == 2)
							if (response.beats(previous))
								return response;
							else
								break searchRank;
					}
				}
			}
		}
		
		return new CardGroup();
	}
	
	private CardGroup findTriple(CardGroup previous) {
		int[] ranks = countRanks();
		
		// Starts one rank above the previous triple and takes the first three cards of the first
		// rank counted at least three times.
		for (int i = (byte)((previous.get(0).row - 3 + 13) % 13) + 1; i < 13; i++) {
			if (ranks[i] >= 3) {
				byte r = (byte)((i + 3) % 13);
				
				if (r == 0)
					r = (byte)13;
				
				CardGroup response = new CardGroup();
				
				for (Card p : this) {
					if (p.row != r)
						continue;
					
					response.add(new Card(p.row, p.column));
					
					if (response.size() == 3)
						return response;
				}
				
				return null;
			}
		}
		
		return new CardGroup();
	}
	
	private CardGroup findStraight(CardGroup previous) {
		CardGroup response = null;
		int n = previous.size();
		
		for (int i = previous.get(0).row; i < 16 - n; i++) {
			byte base = (byte)((i - 3 + 13) % 13);
			
			// A run past index 11 would include a 2, so this start gives no response; e.g. n = 3
			// from row 5 gives base 2 and needs indexes 2, 3 and 4.
			if (base + n > 12) {
				response = null;
			} else {
				response = new CardGroup();
				byte last = (byte)(base + n - 1);
				
				for (int j = 0; j < size(); j++) {
					if (((get(j).row - 3 + 13) % 13) == base) {
						response.add(new Card(get(j).row, get(j).column));
						base++;
						
						if (base > last)
							break;
					}
				}
				
				if (base <= last)
					response = null;
			}
			
			if (response != null) {
				// same starting rank: use the highest card of the top rank so it may still beat the previous play
				if (i == previous.get(0).row)
					for (int j = size() - 1; j >= 0; j--) {
						if (get(j).row == response.get(response.size() - 1).row) {
							response.remove(response.size() - 1);
							response.add(new Card(get(j).row, get(j).column));
							break;
						}
					}
				
				if (i != previous.get(0).row || response.beats(previous))
					return response;
			}
		}

		return new CardGroup();
	}
	
	public final int[] countRanks() {
		int result[] = new int[14];
		
		for (Card p : this) {
			result[(byte)((p.row - 3 + 13) % 13)]++;
		}
		
		return result;
	}
	
	public final CardGroup findResponse(CardGroup previousPlay) {
		CardGroup response = new CardGroup();
		
		if (previousPlay == null)
			return response;
		
		// Only singles, pairs, triples and straights are searched; every other type leaves the
		// empty group.
		switch (previousPlay.getType()) {
		case 1:
			response = findSingle(previousPlay);
			break;
			
		case 2:
			response = findPair(previousPlay);
			break;
			
		case 3:
			response = findTriple(previousPlay);
			break;
			
		case 5:
			response = findStraight(previousPlay);
			break;
		}
		
		return response;
	}
	
	public final boolean beats(CardGroup previousPlay) {
		if (getType() == 0)
			return false;
		
		// Bomb rules come before the size check because bombs beat plays of other sizes.
		if (beatsSpecial(previousPlay))
			return true;
		
		if (size() != previousPlay.size())
			return false;
		
		if (getType() != previousPlay.getType())
			return false;
		
		// Example: for pairs of 7s with top suit codes 2 and 1, the codes remap to 3 and 2, so the
		// first pair beats the second.
		if (isBefore(get(size() - 1), previousPlay.get(previousPlay.size() - 1)))
			return false;
		
		return true;
	}
	
	private boolean beatsSpecial(CardGroup previousPlay) {
		if (size() == 6 && isPairRun()) {
			// A three-pair run beats a lone 2, or a three-pair run whose top card is not above its
			// own.
			if (previousPlay.isSingleTwo())
				return true;
			
			if (previousPlay.size() == 6 && previousPlay.isPairRun() && !isBefore(get(size() - 1), previousPlay.get(previousPlay.size() - 1)))
				return true;
			
			return false;
		}
		
		if (isQuad()) {
			// Four of a kind beats a lone 2, a pair of 2s, any three-pair run, or four of a kind
			// whose top card is not above its own.
			if (previousPlay.isSingleTwo() || (previousPlay.isPair() && previousPlay.get(0).row == 2) ||
					(previousPlay.size() == 6 && previousPlay.isPairRun()))
				return true;
			
			if (previousPlay.isQuad() && !isBefore(get(size() - 1), previousPlay.get(previousPlay.size() - 1)))
				return true;
			
			return false;
		}
		
		if (size() == 8 && isPairRun()) {
			// A four-pair run beats all of those, any four of a kind, and a four-pair run topped
			// no higher.
			if (previousPlay.isSingleTwo() || (previousPlay.isPair() && previousPlay.get(0).row == 2) ||
					(previousPlay.size() == 6 && previousPlay.isPairRun()) || previousPlay.isQuad())
				return true;
			
			if (previousPlay.size() == 8 && previousPlay.isPairRun() && !isBefore(get(size() - 1), previousPlay.get(previousPlay.size() - 1)))
				return true;
			
			return false;
		}
		
		return false;
	}
}

/*
 * Pairs a result kind with the rank reached at a point total and the points still needed, and
 * gives a Vietnamese label for the kind and a variant code.
 */
package com.telrorix.testdex;

public final class GameResultInfo {
	public ResultKind result;
	public Rank tier;
	public int pointsLeft = 0;
	private int variant;

	public GameResultInfo(ResultKind type, int points, int variant) {
		this.result = type;
		tier = tierFor(points);
		// pointsLeft is the gap to the next rank's threshold; at the last rank it is measured
		// against that rank's own threshold instead.
		int index = tier.ordinal() + 1;
		if (index == Rank.values().length)
			pointsLeft = tier.threshold - points;
		else {
			pointsLeft = Rank.values()[index].threshold - points;
		}
		this.variant = variant;
	}

	private static Rank tierFor(int points) {
		// Returns the rank before the first one whose threshold exceeds points, so points below
		// every threshold from index 1 on give the first rank, and points at or above all of them
		// give the last.
		for (int i = 1; i < Rank.values().length; i++)
			if (points < Rank.values()[i].threshold)
				return Rank.values()[(i - 1)];
		return Rank.values()[Rank.values().length - 1];
	}

	public final String describe() {
		switch (result)
		{
		case Win:
			return "Số trận thắng ";
		case FirstSpecial:
			// Every branch of this inner switch returns, so it never falls into the next case;
			// unlisted variants get the generic label.
			switch (variant)
			{
			default:
				return "Theo số ván thắng cực đặc biệt ";
			case 0:
				return "Cao thủ \"Ù\" ";
			case 14:
				return "Cao thủ \"Xì Bàng\"";
			case 5:
				return "Cao thủ \"Thắng báo Xâm\"";
			case 4:
				return "Cao thủ \"Tới Trắng\"";
			case 1:
				return "Cao thủ \"10 điểm\"";
			case 6:
			case 3:
			case 2:
				return "Cao thủ \"Thắng Tố Tất\"";
			case 15:
				return "Cao thủ \"Rồng Cuốn\"";
			case 17:
				return "Cao thủ \"Thập thành\"";
			case 23:
				return "Cao thủ \"Tới Trắng\"";
			case 19:
			case 20:
				return "Thắng hơn 100.000 xu";
			}
		case SecondSpecial:
			switch (variant)
			{
			default:
				return "Theo số ván thắng khá đặc biệt";
			case 0:
				return "Cao thủ \"Ăn chốt\" ";
			case 1:
				return "Cao thủ \"Thắng cả làng\"";
			case 4:
				return "Cao thủ \"Thắng 3 bích cuối\"";
			case 14:
				return "Cao thủ \"Thắng cả làng\"";
			case 2:
			case 3:
				return "Cao thủ \"Thùng Phá sảnh\"";
			case 5:
				return "Cao thủ ăn \"Chặt 2\"";
			case 6:
				return "Cao thủ \"Sáp\"";
			case 23:
				return "Cao thủ \"Bắt cóng cả làng\"";
			case 17:
				return "Cao thủ \"Chì Bạch thủ\"";
			case 19:
			case 20:
				return "Thắng dưới 5 phút";
			case 15:
				return "Cao thủ \"Thắng Trắng\"";
			}
		default:
			return "Số trận thắng ";
		}
	}
}

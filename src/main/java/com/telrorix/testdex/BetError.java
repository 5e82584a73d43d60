/*
 * Lists the reasons a bet can be rejected, each with a Vietnamese message that toString returns,
 * so showing a constant shows its message instead of its name.
 */
package com.telrorix.testdex;

public enum BetError
{
	InvalidNumber("Đặt số không hợp lệ."), DuplicateNumber("Vé cược có số bị trùng nhau"), InvalidConstrain(
			"Đặt Lô Xiên bị sai"), NotEnoughMoney("Bạn không đủ tiền"), ClosedTime(
			"Đã hết thời gian đặt cược. Vui lòng quay lại sau!"), OverMaxBetMoney("Bạn đặt cước quá giới hạn cho phép!");

	private String	message;

	private BetError(String message)
	{
		this.message = message;
	}

	@Override
	public final String toString()
	{
		return message;
	}
}

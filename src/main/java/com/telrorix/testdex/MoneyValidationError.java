/*
 * The three ways a money amount can fail: below minimum, above maximum, or exceeding held money.
 */
package com.telrorix.testdex;

public enum MoneyValidationError {
	
	UnderMinimumMoney, OverMaximumMoney, NotEnoughMoneyInHand;
}

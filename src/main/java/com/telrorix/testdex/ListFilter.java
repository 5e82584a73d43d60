/*
 * Names three filter modes for a list; no logic is attached to them.
 */
package com.telrorix.testdex;

public enum ListFilter {
	InHand,
	Latest,
	TopWinning
}

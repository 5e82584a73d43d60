/*
 * Pairs a row and a column index; the constructor takes the row first.
 */
package com.telrorix.testdex;

public final class CellPosition {
	public int column;
	public int row;

	public CellPosition(int row, int column) {
		this.column = column;
		this.row = row;
	}
}

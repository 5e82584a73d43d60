/*
 * Stores a card as a row and column byte pair, along with value, kind, rank and label fields that
 * other code sets directly. fromCode splits one byte code into row and column.
 */
package com.telrorix.testdex;

public final class Card {

  public static byte TYPE_A = 0;
  public static byte TYPE_B = 1;
  public static byte TYPE_C = 2;
  public static byte TYPE_D = 3;

  /**
   * A card built with the rank/label constructor or no arguments keeps these defaults: row 1 and
   * column 0.
   */
  public byte row = 1;

  public byte column = 0;

  public int value = 0;

  public byte kind = 0;

	public byte rank;
	public String label;

	public Card(byte rank, String label) {
		this.rank = rank;
		this.label = label;
	}

  public Card(byte row, byte column) {
    this.row = row;
    this.column = column;
  }

  public Card() {
    super();
  }

  // 编码拆分为 code / 4 与 code % 4
  public static Card fromCode(byte code) {
    byte row = (byte) (code / 4);
    byte column = (byte) (code % 4);
    return new Card(row, column);
  }
}

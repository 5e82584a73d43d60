package com.telrorix.testdex;

public final class Card {
	public byte rank;
	public String label;

	public Card(byte rank, String label) {
		this.rank = rank;
		this.label = label;
	}
}

/*
 * Pairs an integer index with a display label in public, mutable fields.
 */
package com.telrorix.testdex;

public final class IndexedLabel {
	public int index;
	public String label;

	public IndexedLabel(int index, String label) {
		this.index = index;
		this.label = label;
	}
}

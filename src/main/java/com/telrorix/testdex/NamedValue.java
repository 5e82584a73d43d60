/*
 * Text-and-number pair; only the no-argument constructor turns the private enabled flag on.
 */
package com.telrorix.testdex;

public final class NamedValue {
	private boolean enabled;
	public String text;
	public int value;

	public NamedValue() {
		super();
		this.enabled = true;
	}

	public NamedValue(String text, int value) {
		super();
		this.text = text;
		this.value = value;
	}
}

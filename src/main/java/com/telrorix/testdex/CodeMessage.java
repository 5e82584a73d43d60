/*
 * Mutable holder pairing a byte code with a message string.
 */
package com.telrorix.testdex;

public final class CodeMessage {
	public byte code;
	public String message;

	public CodeMessage(byte code, String message) {
		this.code = code;
		this.message = message;
	}
}

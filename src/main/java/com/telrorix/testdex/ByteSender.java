package com.telrorix.testdex;

// Interface for sending raw bytes
public interface ByteSender {
	/**
	 * Varargs, so callers may pass single bytes or an array.
	 */
	void sendBytes(byte... data);
}

/*
 * A value holder for a code, message, status, value and bonus; a new instance starts with empty
 * strings, zeros and UndefineError.
 */
package com.telrorix.testdex;

public final class ActivationCode {
	public static enum ActivationStatus {
		Success,
		Used,
		Expired,
		Locked,
		NotActivated,
		WrongFormat,
		Unavailable,
		UndefineError;
	}
	private int bonus;
	private String code;
	private String message;
	private ActivationStatus status;
	private int value;

	public ActivationCode() {
		code = "";
		message = "";
		status = ActivationStatus.UndefineError;
		value = 0;
		bonus = 0;
	}
}

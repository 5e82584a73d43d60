/*
 * Callback a GameHost implements to receive a code response's error code and bonus cash.
 */
package com.telrorix.testdex;

public interface SmsAuthListener extends GameHost {
	public void onCodeResponse(byte errorCode, int bonusCash);
}

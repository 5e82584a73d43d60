/*
 * Extends GameHost with a string result callback and an action callback.
 */
package com.telrorix.testdex;

public interface TextCallback extends GameHost {
	void onResult(String arg);
	void onAction();
}

/*
 * Declares one callback, onAction, with no arguments and no result.
 */
package com.telrorix.testdex;

public abstract interface ActionCallback
{
	public abstract void onAction();
}

/*
 * Builds one error string from a message and a throwable.
 */
package com.telrorix.testdex;

public abstract interface ErrorFormatter {
  public abstract String formatError(String message, Throwable throwable);
}

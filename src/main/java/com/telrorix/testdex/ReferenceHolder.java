/*
 * Wraps a Delegate in a final field, throwing NullPointerException at construction when it is
 * null.
 */
package com.telrorix.testdex;

public final class ReferenceHolder {
  public final Delegate delegate;

  public ReferenceHolder(Delegate delegate) {
    if (delegate == null) {
      throw new NullPointerException("null reference");
    }
    this.delegate = delegate;
  }
}

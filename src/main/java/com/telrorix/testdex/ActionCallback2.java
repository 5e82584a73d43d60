/*
 * Single-method callback whose onAction takes no arguments and returns nothing.
 */
package com.telrorix.testdex;

public abstract interface ActionCallback2
{
  public abstract void onAction();
}

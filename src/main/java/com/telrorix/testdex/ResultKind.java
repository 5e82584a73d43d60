/*
 * Names three outcome kinds; no data or behavior is attached.
 */
package com.telrorix.testdex;

public enum ResultKind {
    Win,
    FirstSpecial,
    SecondSpecial
}

package com.telrorix.testdex;

/**
 * Declares no members and only marks a Callbacks subtype.
 */
public interface ResponseCallbacks extends Callbacks {
}

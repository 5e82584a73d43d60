package com.telrorix.testdex;

/** What a login call returns: the session it opened. */
public interface Session {
}

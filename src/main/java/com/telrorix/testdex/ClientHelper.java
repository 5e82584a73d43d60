package com.telrorix.testdex;

/** The helper GameSocketClient keeps in sharedHelper; nothing calls a member of it. */
public final class ClientHelper {
}

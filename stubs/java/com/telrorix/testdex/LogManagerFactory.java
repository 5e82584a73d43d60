// Stand-in for Google Analytics v3's internals (analytics is not rebuilt): makes the shared logger holder.
package com.telrorix.testdex;

final class LogManagerFactory {
    static LogManager create() {
        return new LogManager();
    }
}

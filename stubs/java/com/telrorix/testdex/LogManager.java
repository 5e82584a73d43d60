// Stand-in for Google Analytics v3's internals (analytics is not rebuilt): the shared logger holder.
package com.telrorix.testdex;

final class LogManager {
    static LogManager current;

    final Logger logger = new Logger();
}

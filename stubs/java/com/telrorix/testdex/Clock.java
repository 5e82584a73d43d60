// Stand-in for Google Analytics v3's internals (analytics is not rebuilt): a source of the current time.
package com.telrorix.testdex;

interface Clock {
    long now();
}

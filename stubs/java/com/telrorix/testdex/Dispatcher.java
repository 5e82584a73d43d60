// Stand-in for Google Analytics v3's internals (analytics is not rebuilt): sends the stored hits; nothing here
// sends any.
package com.telrorix.testdex;

interface Dispatcher {
    void dispatch();

    void dispatchLocal();
}

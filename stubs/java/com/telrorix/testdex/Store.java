// Stand-in for Google Analytics v3's internals (analytics is not rebuilt): the hit store and its settings.
package com.telrorix.testdex;

interface Store {
    Settings getSettings();

    interface Settings {
        void setClientId(String clientId);
    }
}

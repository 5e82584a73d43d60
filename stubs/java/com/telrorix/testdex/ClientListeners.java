// Stand-in for Google Play services' client callbacks (Play services are not rebuilt): what a
// RemoteServiceClient tells on connecting, on losing the connection and on failing to connect.
package com.telrorix.testdex;

public final class ClientListeners {
    public interface ConnectionListener {
        void onConnected();

        void onConnectionSuspended();
    }

    public interface FailureListener {
        void onFallback();
    }
}

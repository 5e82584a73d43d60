package com.telrorix.testdex;

public final class ConfigPrefetchThread extends Thread
{
    final SessionProvider sessionProvider;
    
    public ConfigPrefetchThread(final SessionProvider sessionProvider) {
        this.sessionProvider = sessionProvider;
    }
    
    @Override
    public final void run() {
        // The three URLs are fetched in turn on this thread. A null result skips saving under that
        // key.
        final String[] array = { SessionProvider.getConfigUrl(), SessionProvider.getBannerUrl(), SessionProvider.getPopupUrl() };
        if (array[0] != null) {
            SessionProvider.save("config", array[0]);
        }
        if (array[1] != null) {
            SessionProvider.save("banner", array[1]);
        }
        if (array[2] != null) {
            SessionProvider.save("popup", array[2]);
        }
    }
}

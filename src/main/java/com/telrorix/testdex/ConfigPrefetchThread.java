/*
 * Thread that reads the config, banner and popup URLs through ConfigCache's static getters, all
 * three before any save, then stores each one that is not null under its matching key. A null
 * result skips that save.
 */
package com.telrorix.testdex;

public final class ConfigPrefetchThread extends Thread
{
    final ConfigCache sessionProvider;
    
    public ConfigPrefetchThread(final ConfigCache sessionProvider) {
        this.sessionProvider = sessionProvider;
    }
    
    @Override
    public final void run() {
        final String[] array = { ConfigCache.getConfigUrl(), ConfigCache.getBannerUrl(), ConfigCache.getPopupUrl() };
        if (array[0] != null) {
            ConfigCache.save("config", array[0]);
        }
        if (array[1] != null) {
            ConfigCache.save("banner", array[1]);
        }
        if (array[2] != null) {
            ConfigCache.save("popup", array[2]);
        }
    }
}

/*
 * Runs on a background executor. It logs the game socket in with the cache key and a device id
 * taken from the owning activity, and then installs a LoginPacketHandler as the socket's callback.
 */
package com.telrorix.testdex;

import android.content.Context;

final class CacheLoadRunnable implements Runnable
{
    final CacheLoadTask parent;
    private final String cacheKey;
    CacheLoadRunnable(final CacheLoadTask cacheLoadTask, final String cacheKey) {
        super();
        this.parent = cacheLoadTask;
        this.cacheKey = cacheKey;
    }
    
    @Override
    public final void run() {
        GameSocketClient.getInstance().login(this.cacheKey, GameUtils.getDeviceId2((Context)this.parent.owner.activity));
        GameSocketClient.getInstance().setCallback(new LoginPacketHandler(this.parent.owner.activity));
    }
}

/*
 * Moves the login work onto the shared executor by wrapping itself in a CacheLoadRunnable, which
 * reaches the owner's activity through this task.
 */
package com.telrorix.testdex;

final class CacheLoadTask implements Runnable
{
    final PasswordRecoveryListener owner;
    private final String cacheKey;
    CacheLoadTask(final PasswordRecoveryListener owner, final String cacheKey) {
        super();
        this.owner = owner;
        this.cacheKey = cacheKey;
    }
    
    @Override
    public final void run() {
        ExecutorHolder2.getExecutor().execute(new CacheLoadRunnable(this, this.cacheKey));
    }
}

/*
 * Lazily creates one shared ScheduledThreadPoolExecutor with twice the processor count as core
 * threads, e.g. 8 on a 4-core device, and returns that same instance on later calls.
 */
package com.telrorix.testdex;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class ExecutorHolder2
{
    private static ScheduledThreadPoolExecutor executor;

    public static ScheduledThreadPoolExecutor getExecutor()
    {
        if(executor == null)
        {
            int cores = Runtime.getRuntime().availableProcessors() * 2;
            executor = new ScheduledThreadPoolExecutor(cores);
        }
        return executor;
    }

    static
    {
        executor = null;
    }
}

/*
 * Provides two kinds of executor. A factory builds bounded thread pools sized from the CPU count,
 * and a private singleton holds one executor that posts every task to the Android main thread.
 */
package com.telrorix.testdex;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class ExecutorHolder {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    /**
     * For example, with 4 processors a pool keeps 5 core threads and can grow to 9.
     */
    static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;

    public static ThreadPoolExecutor createThreadPool() {
      // Up to 128 tasks wait in the queue before threads beyond the core count start. Once the
      // pool is at its maximum and the queue is full, the default policy rejects new tasks.
      final ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(128));
      // allowCoreThreadTimeOut needs API 9. With it, idle core threads also stop after 1 second.
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
        executor.allowCoreThreadTimeOut(true);
      }

      return executor;
    }

    private final Executor executor = new MainThreadExecutor();

    private ExecutorHolder() {
    }

    public static Executor getExecutor() {
      return INSTANCE.executor;
    }

    private static final ExecutorHolder INSTANCE = new ExecutorHolder();

    private static final class MainThreadExecutor implements Executor {

      @Override
      public void execute(Runnable runnable) {
        // A new Handler is created for each task, and the runnable always runs later on the main
        // thread, never inline.
        new Handler(Looper.getMainLooper()).post(runnable);
      }
    }
}

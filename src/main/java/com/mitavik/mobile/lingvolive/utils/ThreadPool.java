/*
 * Process-wide holder of three fixed-size executors: a three-thread pool for network work, a
 * single worker for serial tasks, and a single low-priority worker for logging. The nested holder
 * class creates the instance on the first getInstance call, and the JVM initialises that class
 * once, in a thread-safe way. Each executor builds its threads through a factory that names them
 * after the pool and applies an Android scheduling priority when each thread starts. A main-thread
 * assertion and a network queue log line help check where work runs.
 */
package com.mitavik.mobile.lingvolive.utils;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.Flavors;
import com.mitavik.mobile.lingvolive.log.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPool {
    private final ThreadPoolExecutor mNetworkThreads;
    private final ThreadPoolExecutor mSingleThreaded;
    private final ThreadPoolExecutor mLogThread;

    private ThreadPool() {
        mNetworkThreads = new ProfiledExecutor("Network", 3);
        mSingleThreaded = new ProfiledExecutor("Single threaded", 1);
        // THREAD_PRIORITY_LOWEST is 19, so the log thread runs at 18, one step above lowest. The
        // other two pools use the background priority.
        mLogThread = new ProfiledExecutor("Log", 1, Process.THREAD_PRIORITY_LOWEST - 1);
    }

    public static ThreadPool getInstance() {
        return Holder.instance;
    }

    public static void checkOnMainThread() {
        // Not checked in the store version
        if (!Flavors.isStore() && Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new IllegalStateException("This method should be called from the Main Thread");
        }
    }

    public ExecutorService getNetworkThreads() {
        return mNetworkThreads;
    }

    public ExecutorService getSingleThreaded() {
        return mSingleThreaded;
    }

    public ExecutorService getLogThread() {
        return mLogThread;
    }

    /**
     * Reports only the network pool. The where label is printed on the first line, followed by its
     * queue length and busy thread count.
     */
    public void info(String where) {
        int queueSize = mNetworkThreads.getQueue().size();
        int activeThreads = mNetworkThreads.getActiveCount();
        Logger.d("ThreadPool", String.format("%s\nQueue size : %s\nActive threads : %s", where, queueSize, activeThreads));
    }

    private static class Holder {
        private static final ThreadPool instance = new ThreadPool();
    }


    private static class ProfiledExecutor extends ThreadPoolExecutor {
        private String mName;

        public ProfiledExecutor(@NonNull String name, int size) {
            this(name, size, Process.THREAD_PRIORITY_BACKGROUND);
        }

        @TargetApi(Build.VERSION_CODES.GINGERBREAD)
        public ProfiledExecutor(@NonNull String name, int size, int priority) {
            // Core and maximum sizes are equal and the queue is unbounded, so a pool never grows
            // beyond size threads. Extra tasks wait in the queue instead of being rejected.
            super(size, size, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new NonPrivilegedThreadFactory(name, priority));
            mName = name;
            // The 60-second keep-alive applies to core threads only because of this call. Idle
            // threads exit after that time and are recreated on the next task.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                // Let idle core threads time out
                allowCoreThreadTimeOut(true);
            }
        }

        @Override
        public void execute(Runnable command) {
            if (command == null) {
                throw new NullPointerException("Runnable can't be null");
            }
            super.execute(command);
        }

        @Override
        public String toString() {
            return "{" +
                    getClass().getSimpleName() +
                    ":" +
                    mName +
                    "}";
        }
    }

    private static class NonPrivilegedThreadFactory implements ThreadFactory {
        private final AtomicInteger mThreadNumber = new AtomicInteger(1);
        private final ThreadGroup mGroup;
        private final String mNamePrefix;
        private final int mPriority;

        NonPrivilegedThreadFactory(@NonNull String threadName, int priority) {
            SecurityManager s = System.getSecurityManager();
            mGroup = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
            mNamePrefix = threadName + "-thread-";
            mPriority = priority;
        }

        @Override
        public Thread newThread(@NonNull Runnable r) {
            // The one-argument Process.setThreadPriority changes the calling thread, so it has to
            // run inside the new thread rather than in whichever thread calls the factory.
            Runnable wrappedRunnable = () -> {
                Process.setThreadPriority(mPriority);
                r.run();
            };
            // The counter starts at 1 and is shared by all threads of one pool, giving names such
            // as "Network-thread-1" and "Network-thread-2". A stack size of 0 leaves the choice to
            // the VM.
            Thread t = new Thread(mGroup, wrappedRunnable, mNamePrefix + mThreadNumber.getAndIncrement(), 0);
            // New threads inherit Java priority and daemon status from their creator, so both are
            // reset here. Priority is forced to minimum and daemon status is cleared.
            if (t.getPriority() != Thread.MIN_PRIORITY) t.setPriority(Thread.MIN_PRIORITY);
            if (t.isDaemon()) t.setDaemon(false);
            return t;
        }
    }
}

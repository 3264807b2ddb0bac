/*
 * Creates one shared BoundedPool on first use and hands it to every caller. execute runs work
 * without tracking it, while submit records each task's Future so that cancel can find it by the
 * same Runnable.
 */
package app.pool;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's worker threads for blocking work (network, sockets, polling).
 */
public class ThreadPools {

    private static final int POOL_SIZE = 4;

    private static BoundedPool pool;

    /**
     * Synchronized so that two first callers cannot create two pools.
     */
    public static synchronized BoundedPool getPool() {
        if (pool == null) {
            pool = new BoundedPool(POOL_SIZE);
        }
        return pool;
    }

    /**
     * A fixed number of threads over an unbounded queue; idle threads end after a while.
     */
    public static class BoundedPool {

        private final ThreadPoolExecutor executor;

        private final Map<Runnable, Future<?>> tasks = new ConcurrentHashMap<>();

        BoundedPool(int size) {
            final AtomicInteger count = new AtomicInteger();
            // Core and maximum sizes are equal and the queue is unbounded, so at most size threads
            // run and extra tasks wait in FIFO order; a task is never rejected for lack of room.
            executor = new ThreadPoolExecutor(size, size, 30, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "pool-worker-" + count.incrementAndGet());
                    // Daemon workers do not keep the JVM alive; names count up from pool-worker-1.
                    thread.setDaemon(true);
                    return thread;
                }
            });
            // Lets even core threads end after 30 s idle; new threads are created when work
            // arrives.
            executor.allowCoreThreadTimeOut(true);
        }

        public void execute(Runnable task) {
            executor.execute(task);
        }

        /**
         * Like execute, but the task can be stopped later with cancel(task).
         */
        public Future<?> submit(final Runnable task) {
            Future<?> future = executor.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        task.run();
                    } finally {
                        // The entry is removed whenever the task ends, whether normally or by an
                        // exception.
                        tasks.remove(task);
                    }
                }
            });
            // The map is keyed by the caller's Runnable, so submitting the same Runnable twice
            // keeps only the later Future.
            tasks.put(task, future);
            return future;
        }

        /**
         * Removes a submitted task that has not started, or interrupts it while it runs.
         */
        public void cancel(Runnable task) {
            Future<?> future = tasks.remove(task);
            if (future != null) {
                // Passing true interrupts a running task; a task that ignores interruption keeps
                // running.
                future.cancel(true);
            }
        }
    }
}

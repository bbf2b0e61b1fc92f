/*
 * Runs submitted Runnables on a shared static thread pool with two core threads, up to ten threads
 * and a two-slot bounded queue.
 */
package com.meldelio.ax99box.tools;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class EasyQueue {
    static int capacity=2;
    static int max=20;
    /**
     * With two core threads busy, the next two tasks wait in the queue, and only then do extra
     * threads start, up to ten; a thirteenth task arriving while ten run and two wait is refused
     * by the default rejection policy, which throws.
     */
    static ThreadPoolExecutor myPool= new ThreadPoolExecutor(capacity, 10, 1000000,
            TimeUnit.MILLISECONDS, new ArrayBlockingQueue(capacity));

    public static void Execute(Runnable runner){
        myPool.execute(runner);
    }
}

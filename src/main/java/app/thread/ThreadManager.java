/*
 * Central thread utility. It runs plain jobs on a shared cached pool and keeps at most one tracked
 * thread per tag for Task2 jobs. It also posts runnables to the main looper or to a single
 * background HandlerThread, and fans messages out to registered handlers. The tag map and the
 * handler list are each guarded by locking on themselves. The worker handler is created in the
 * static block at the end of the class, during class initialisation.
 */
package app.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import app.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static com.velvovex.cleaner.StringDecryptor.decrypt;

public class ThreadManager {

    private static final String TAG = "b";
    /**
     * A cached pool reuses idle threads and creates new ones on demand, with no upper bound.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Map<String, Thread> sThreads = new HashMap<>();
    /**
     * Maps each tag to its thread; every read and write happens while holding this map's lock.
     */
    private static final Map<String, Thread> threadMap = new HashMap<>();
    /**
     * Holds the targets of dispatchMessage. It is guarded by its own lock, and addHandler keeps
     * duplicates out of it.
     */
    private static List<Handler> handlers = new ArrayList<>();
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Handler workHandler;
    /**
     * Returning false lets Handler go on to its own handleMessage, which WorkHandler does not
     * override.
     */
    static Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
            }
            return false;
        }
    };
    private static HandlerThread handlerThread;

    public static void execute(@NonNull Runnable runnable) {
        // No result or exception from the runnable comes back to the caller.
        EXECUTOR.execute(runnable);
    }

    public static void startThread(@NonNull String tag, @NonNull Task2 task) {
        startThreadDelayed(tag, task, 0);
    }

    /**
     * If the tag's thread has not terminated, nothing new is started and the given task is
     * ignored. Only a TERMINATED thread is replaced.
     */
    public static void startThreadDelayed(@NonNull String tag, @NonNull final Task2 task, final long delay) {
        synchronized (threadMap) {
            Thread thread = getThread(tag);

            if (thread != null) {
                try {
                    // The 500 ms sleep runs while the map lock is held, so other callers of this
                    // method and getThread wait that long.
                    if (Thread.State.TERMINATED == thread.getState()) {
                        try {
                            try {
                                Thread.sleep(500);
                                thread.interrupt();
                                threadMap.remove(tag);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } finally {
                            // The finally block makes sure thread is null even if the sleep is
                            // interrupted, so a replacement is still started below.
                            thread = null;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (thread == null) {
                thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The delay runs on the new thread, so the caller returns at once. For
                            // example, a delay of 2000 starts the task two seconds after this
                            // call.
                            if (delay > 0) {
                                Thread.sleep(delay);
                            }
                            // Task2's return value is discarded. Any exception is printed and ends
                            // the thread.
                            task.run();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                thread.start();
                // The thread is stored while the lock is still held, so a concurrent getThread
                // waits and then sees it.
                threadMap.put(tag, thread);
            }
        }
    }

    public static Thread getThread(String tag) {
        synchronized (threadMap) {
            return threadMap.get(tag);
        }
    }

    public static boolean isTerminated(Thread thread) {
        // Null counts as terminated, so a tag with no thread reads as finished.
        return thread == null || Thread.State.TERMINATED == thread.getState();
    }

    public static void cancelThread(@NonNull String tag) {
        Thread thread = getThread(tag);

        // Only a live thread is interrupted and removed; a finished thread stays in the map until
        // startThreadDelayed replaces it. An interrupt during the start delay ends the task before
        // it runs.
        if (thread != null && thread.isAlive()) {
            thread.interrupt();
            synchronized (threadMap) {
                threadMap.remove(tag);
            }
        }
    }

    /**
     * Every field and method here is static, so the instances returned carry no state.
     */
    public static ThreadManager create() {
        return new ThreadManager();
    }

    public static void dispatchMessage(@NonNull Message msg) {
        Logger.e(TAG, decrypt("HgADDBQfIQ0RCwAVHU1bCBA=") + msg);
        synchronized (handlers) {
            for (Handler handler : handlers) {
                // Each handler gets its own Message, because one Message can be queued only once.
                // Only what, arg1, arg2 and obj are copied.
                Message.obtain(handler, msg.what, msg.arg1, msg.arg2, msg.obj).sendToTarget();
            }
        }

    }

    public static void postToMainDelayed(@NonNull Runnable runnable, long delay) {
        mainHandler.postDelayed(runnable, delay);
    }

    public static void postToWorker(@NonNull Runnable runnable) {
        postToWorkerDelayed(runnable, 0);
    }

    public static void postToWorkerDelayed(@NonNull Runnable runnable, long delayMillis) {
        // Tasks run one at a time, in order, on the single background thread.
        workHandler.postDelayed(runnable, delayMillis);
    }

    public static void addHandler(@NonNull Handler handler) {
        synchronized (handlers) {
            // A handler that is already registered is not added again, so it receives each
            // dispatched message once.
            if (!handlers.contains(handler)) {
                handlers.add(handler);
            }
        }
    }

    /**
     * The job type for startThread. Unlike Runnable, it may return a value and throw a checked
     * exception.
     */
    public interface Task2<V> {
        V run() throws Exception;
    }

    public static void removeFromWorker(@NonNull Runnable runnable) {
        // Removes only pending posts of this exact runnable; a run already in progress is not
        // stopped.
        workHandler.removeCallbacks(runnable);
    }

    static {
        // The thread must be started before getLooper is called, since getLooper waits for a
        // started thread's looper. Background priority schedules it below the UI thread.
        handlerThread = new HandlerThread(decrypt("Eg4UDhUUGhkNCEgWARcZV0I="), android.os.Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        // callback is declared above this block, so it is already set when it is passed here.
        workHandler = new WorkHandler(handlerThread.getLooper(), callback);

    }

    static class WorkHandler extends Handler {

        public WorkHandler(Looper looper, Callback callback) {
            super(looper, callback);
        }
    }

}

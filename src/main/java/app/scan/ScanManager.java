package app.scan;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.HandlerThread;

import app.log.Logger;
import app.callback.ScanRequest;
import com.velvovex.cleaner.StringDecryptor;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class ScanManager {

    static final String tag = StringDecryptor.decrypt("");

    static {
        Pattern.compile(StringDecryptor.decrypt(""));
    }
    /**
     * Context the manager was created with.
     */
    final Context context;
    /**
     * {@link PackageManager}
     */
    final PackageManager packageManager;
    final HandlerThread thread;
    /**
     * Value passed to every {@link ScanWorker}.
     */
    final int priority;

    final ArrayList<ScanWorker> tasks = new ArrayList<>();

    static ScanManager instance;

    boolean running;

    final static Object lock = new Object();

    /**
     * A private constructor.
     *
     * @param context :
     */
    private ScanManager(Context context) {
        this.context = context;

        this.packageManager = context.getPackageManager();

        this.thread = new HandlerThread(StringDecryptor.decrypt(""),
                android.os.Process.THREAD_PRIORITY_BACKGROUND);

        this.thread.start();

        this.priority = 33280;
    }

    public static ScanManager getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new ScanManager(context);
            }

            return instance;
        }
    }

    /**
     * Loads the icon of the given item if it has none yet.
     *
     * @param pack
     */
    public void loadIcon(AppItem pack) {
        if (pack.icon != null) {
            return;
        }

        synchronized (pack) {
            pack.loadIcon(context, packageManager);
        }
    }

    /**
     * Creates a worker for the request on the scan thread and starts it.
     *
     * @param request :
     * @return :
     */
    public ScanWorker startTask(ScanRequest request) {
        Logger.d(tag, StringDecryptor.decrypt("") + Thread.currentThread().getName());

        final ScanWorker task = new ScanWorker(request, context, thread.getLooper(), priority);

        tasks.add(task);

        task.setActive(true);

        return task;
    }

    public void pause(ScanWorker task) {
        Logger.e(tag, StringDecryptor.decrypt(""));

        if (running) {
            running = false;

            if (task != null)
                task.setRunning(false);
        }

        Logger.e(tag, StringDecryptor.decrypt(""));
    }

    public void stop(ScanWorker task) {
        pause(task);

        if (task != null)
            task.setActive(false);

        tasks.remove(task);
    }

    public void resume(ScanWorker task) {
        Logger.e(tag, StringDecryptor.decrypt("") + running);

        if (!running) {
            running = true;

            if (task != null)
                task.setRunning(true);
        }

        Logger.e(tag, StringDecryptor.decrypt(""));
    }
}

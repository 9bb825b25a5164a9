package bs.work;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

/**
 * Runs a worker through WorkManager as unique work named after its class: scheduling it again
 * replaces the pending run, cancel drops it.
 */
public class WorkScheduler {
    public static void schedule(Class<? extends ListenableWorker> worker) {
        schedule(worker, Data.EMPTY);
    }

    public static void schedule(Class<? extends ListenableWorker> worker, Data data) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(worker).setInputData(data).build();
        WorkManager.getInstance().enqueueUniqueWork(worker.getName(), ExistingWorkPolicy.REPLACE, request);
    }

    public static void enqueue(Class<? extends ListenableWorker> worker) {
        schedule(worker);
    }

    public static void cancel(Class<? extends ListenableWorker> worker) {
        WorkManager.getInstance().cancelUniqueWork(worker.getName());
    }
}

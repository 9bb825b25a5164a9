/*
 * Base class for background jobs. start stores the context and runs execute on the ThreadManager
 * pool, logging the subclass's canonical name first. Any exception from execute is reported to
 * FirebaseHelper.LogStub, both as a message tagged with that name and as an error.
 */
package app.thread;

import android.content.Context;

import androidx.annotation.NonNull;

import app.log.Logger;
import app.remoteconfig.FirebaseHelper;

import static com.velvovex.cleaner.StringDecryptor.decrypt;

public abstract class ContextTask {

    protected Context context;

    protected abstract boolean execute() throws Exception;

    public final void start(@NonNull Context context) {
        // The context is stored before the job is queued, so execute can use it. Calling start
        // again on the same object replaces the stored context.
        this.context = context;
        final String tag = this.getClass().getCanonicalName();
        ThreadManager.execute(() -> {
            try {
                Logger.log(decrypt("JwAFDj4JFAgGHg=="), decrypt("Ew4bCVI9") + tag + decrypt("LU8bChMC"));
                execute();
            } catch (Exception e) {
                FirebaseHelper.LogStub.logMessage(tag, e.toString());
                FirebaseHelper.LogStub.logError(e);
            }
        });
    }
}

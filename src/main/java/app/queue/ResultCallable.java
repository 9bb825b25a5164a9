package app.queue;

import java.util.concurrent.Callable;

/**
 * A Callable whose call() declares no checked exception.
 *
 * @param <T> the value type returned
 */
public interface ResultCallable<T> extends Callable<T> {

    /**
     * Narrows Callable.call() so that callers need not catch a checked exception.
     */
    @Override
    T call();
}

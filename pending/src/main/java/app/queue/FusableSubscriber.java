package app.queue;

import app.disposable.ScanDisposable;

/**
 * A subscriber that supports fusion.
 *
 * @param <T> the value type flowing through this subscriber
 */
public interface FusableSubscriber<T> extends FusableQueue<T>, ScanDisposable {

}

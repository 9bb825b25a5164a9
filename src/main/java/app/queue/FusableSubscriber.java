package app.queue;

import io.reactivex.disposables.Disposable;

/**
 * A subscriber that supports fusion.
 *
 * @param <T> the value type flowing through this subscriber
 */
public interface FusableSubscriber<T> extends FusableQueue<T>, Disposable {

}

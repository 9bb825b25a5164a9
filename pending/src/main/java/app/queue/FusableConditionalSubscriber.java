package app.queue;

import app.reactive.Subscriber;

/**
 * Combines a queue that can negotiate fusion with a subscriber.
 */
public interface FusableConditionalSubscriber<T> extends FusableQueue<T>, Subscriber {
}

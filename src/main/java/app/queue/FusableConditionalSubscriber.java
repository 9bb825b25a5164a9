/*
 * Combines the fusion-capable queue contract with the raw Reactive Streams Subscriber type and
 * adds no members of its own.
 */
package app.queue;

import org.reactivestreams.Subscriber;

public interface FusableConditionalSubscriber<T> extends FusableQueue<T>, Subscriber {
}

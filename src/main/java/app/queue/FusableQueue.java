package app.queue;

/**
 * A queue that can negotiate a fusion mode.
 *
 * @param <T> the value type emitted
 */
public interface FusableQueue<T> extends SimpleQueue<T> {

    /**
     * Requests a fusion mode from the queue and returns the established fusion mode.
     *
     * @param requestedMode
     *            a bitmask representing the acceptable fusion modes
     * @return a bitmask representing the established fusion mode
     */
    int requestFusion(int requestedMode);
}

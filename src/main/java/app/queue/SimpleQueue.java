/*
 * A minimal queue contract in which poll, unlike the other operations, may throw a checked
 * exception.
 */
package app.queue;

public interface SimpleQueue<T> {

    boolean offer(T value);


    T poll() throws Exception;

    boolean isEmpty();


    void clear();
}

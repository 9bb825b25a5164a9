/*
 * Finds the subscriber descriptor for a given class, for use with subscriber registration.
 */
package bs.eventbus;

public interface SubscriberDescriptorLookup {
    SubscriberDescriptor find(Class<?> cls);
}

/*
 * Describes an event subscriber class: its subscriber methods and a link to its parent's
 * descriptor.
 */
package bs.eventbus;

import org.greenrobot.eventbus.SubscriberMethod;

public interface SubscriberDescriptor {
    SubscriberMethod[] getMethods();

    Class<?> getSubscriberClass();

    SubscriberDescriptor getParentDescriptor();
}

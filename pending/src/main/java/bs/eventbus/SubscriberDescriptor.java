package bs.eventbus;

import org.greenrobot.eventbus.n;

/**
 * Describes one event subscriber class, its methods and its parent descriptor.
 */
public interface SubscriberDescriptor {
    n[] getMethods();

    Class<?> getSubscriberClass();

    SubscriberDescriptor getParentDescriptor();
}

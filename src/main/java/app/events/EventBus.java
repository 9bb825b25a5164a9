package app.events;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Delivers each published payload to the handlers subscribed to its type, on their executors.
 */
public class EventBus {

    /** One published payload. */
    public static class Event {
        private final Object payload;

        public Event(Object payload) {
            this.payload = payload;
        }

        public Object getPayload() {
            return payload;
        }
    }

    public interface Handler {
        void handle(Event event);
    }

    private final Map<Class<?>, List<Object[]>> subscribers = new HashMap<>();

    public synchronized void subscribe(Class<?> type, Executor executor, Handler handler) {
        List<Object[]> list = subscribers.get(type);
        if (list == null) {
            list = new ArrayList<>();
            subscribers.put(type, list);
        }
        list.add(new Object[]{executor, handler});
    }

}

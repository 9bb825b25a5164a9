// Stand-in for the analytics event builder: the event's name goes to StatsReporter, its values are not kept.
package bs.config;

import bs.stats.StatsReporter;

public class Reporting {

    public static class Analytics {

        public static EventBuilder newEvent(String name) {
            return new EventBuilder(name);
        }

        public static class EventBuilder {
            private final String name;

            EventBuilder(String name) {
                this.name = name;
            }

            public EventBuilder putString(String key, String value) {
                return this;
            }

            public void logEvent() {
                StatsReporter.logEvent(name);
            }
        }
    }
}

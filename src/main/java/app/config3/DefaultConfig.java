package app.config3;

public final class DefaultConfig implements ConfigSource {
    public static final DefaultConfig INSTANCE = new DefaultConfig();

    private DefaultConfig() {
    }
}

package app.config3;

import app.config.ConfigProvider;

public final class ConfigHolder implements ConfigProvider {
    public static final ConfigSource CONFIG = DefaultConfig.INSTANCE;
}

package app.config;

/**
 * Marks a holder of app configuration.
 */
public interface ConfigProvider {
}

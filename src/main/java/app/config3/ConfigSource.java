package app.config3;

public interface ConfigSource {}

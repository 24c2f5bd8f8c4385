package app.config;

/** What ComponentRegistry.getConfig() hands out; RequestProvider is the one kind. */
public interface ComponentConfig {
}

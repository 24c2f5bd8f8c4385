package config;

/** Settings that a ContextProvider hands out with its context (app.context.ContextHolder). */
public interface Config {
}

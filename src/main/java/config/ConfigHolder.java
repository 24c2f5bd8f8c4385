/*
 * Gives static access to the game URL config by returning whatever AppConfig.current() holds at
 * the call.
 */
package config;

import appconfig.AppConfig;
import gameconfig.GameUrlConfig;

/**
 * Hands out the last fetched app config.
 */
public final class ConfigHolder {
    private ConfigHolder() {
    }

    public static GameUrlConfig getGameUrlConfig() {
        return AppConfig.current();
    }
}

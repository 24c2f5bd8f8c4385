/*
 * Read-only access to three game urls that come from the app config.
 */
package gameconfig;

/**
 * The game urls of the app config, each "0" or empty when that game is off.
 */
public interface GameUrlConfig {
    String getFriendsGameUrl();

    String getWheatUrl();

    String getEarnUrl();
}

/*
 * Three game flags read from the config, plus an enum that names the three game entries they
 * belong to.
 */
package gameswitch;

/**
 * Which game entries the config turns on: each flag is the entry's url, or "0" / empty when off.
 */
public interface GameSwitches {
    String getGameFlag();

    String getWheatFlag();

    String getEarnFlag();

    enum GameType {
        FRIENDS_GAME, WHEAT, EARN
    }
}

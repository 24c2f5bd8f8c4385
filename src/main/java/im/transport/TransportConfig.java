/*
 * Immutable settings given to ImTransport.init: a key string and a debug flag, both fixed at
 * construction.
 */
package im.transport;

/** What an ImTransport is set up with: the vendor app key and whether it logs verbosely. */
public final class TransportConfig {
    private final String appKey;
    private final boolean debugMode;

    public TransportConfig(String appKey, boolean debugMode) {
        this.appKey = appKey;
        this.debugMode = debugMode;
    }

    public String getAppKey() {
        return appKey;
    }

    public boolean isDebugMode() {
        return debugMode;
    }
}

/*
 * Four connection states: DISCONNECTED, CONNECTING, CONNECTED and KICKED.
 */
package im;

public enum ConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    KICKED
}

/*
 * Callbacks for login, connection, logout and token lifetime; onDisconnected also gives a code and
 * a reason.
 */
package im.transport;

/** Session events of an ImTransport. */
public interface TransportListener {
    void onLoginStarted();

    void onConnected();

    void onDisconnected(int code, String reason);

    void onLogout();

    void onTokenExpired();

    void onTokenWillExpire();
}

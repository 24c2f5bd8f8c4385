/*
 * Declares the connection operations that ChatConnection implements, each answering asynchronously
 * through a ResultCallback of Unit. DefaultImpls lets callers leave out disconnect's callback.
 */
package chat;

import im.ResultCallback;

import kotlin.Unit;

/** The app's IM session: logs the current user in and out of the IM vendor. */
public interface ChatConnectionApi {
    void connect(ResultCallback<Unit> callback);

    void login(ResultCallback<Unit> callback);

    /** Succeeds at once while connected, else connects. */
    void reconnect(ResultCallback<Unit> callback);

    void logout(ResultCallback<Unit> callback);

    void disconnect(ResultCallback<Unit> callback);

    void setEnabled(boolean enabled);

    boolean isConnected();

    boolean isLoggedIn();

    String getUserId();

    /** Default arguments: bit 1 of mask leaves the callback out. */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static void disconnect(ChatConnectionApi api, ResultCallback<Unit> callback, int mask, Object marker) {
            // With bit 1 of mask set (mask 1), the callback passed in is ignored and null goes to
            // disconnect; with mask 0 it is passed through.
            api.disconnect((mask & 1) != 0 ? null : callback);
        }
    }
}

/*
 * Keeps one IM login for the app's current user on top of an ImTransport and tracks it in a
 * volatile state field. Both the public calls and the transport's listener callbacks write that
 * field. connect reads the user id and token from the two providers and skips the login when the
 * transport already holds that user. Otherwise the login callback moves the state from CONNECTING
 * to CONNECTED, or back to DISCONNECTED. The constructor registers this object as the transport's
 * listener, so session drops, takeovers and token warnings arrive here and go to lostListener or
 * refreshToken. Every step is traced under ImStage.CONNECT.
 */
package chat;

import java.util.function.Consumer;
import im.ConnectionState;
import im.Identified;
import im.ImSessionRef;
import im.Labeled;
import im.ResultCallback;
import im.Subscribable;
import im.transport.ImTransport;
import im.transport.TransportListener;

import java.util.Collections;

import kotlin.Unit;
import kotlin.text.StringsKt;

import torvania.ImStage;
import torvania.TraceDispatcher;

/**
 * Logs the current user into the transport with the user id and IM token the app supplies, follows
 * the transport's session events, and renews the token through the refresher when it runs out.
 */
public final class ChatConnection implements ChatConnectionApi, TransportListener {
    private final ImTransport transport;
    private final Identified tokenProvider;
    private final Labeled userIdProvider;
    private final Subscribable tokenRefresher;
    private final TraceDispatcher trace;
    /**
     * Checked only at the start of connect, so turning it off does not cancel a login already in
     * flight.
     */
    private volatile boolean enabled = true;
    /**
     * Written from the caller's thread and from transport callbacks, hence volatile; KICKED is set
     * only by onLogout and stays until a later connect or transport event overwrites it.
     */
    private volatile ConnectionState state = ConnectionState.DISCONNECTED;
    /** Told when the session drops or is taken over, so the app's connection state follows it. */
    public volatile Consumer<ConnectionState> lostListener;

    public ChatConnection(ImTransport transport, Identified tokenProvider, Labeled userIdProvider,
                          Subscribable tokenRefresher, TraceDispatcher trace) {
        this.transport = transport;
        this.tokenProvider = tokenProvider;
        this.userIdProvider = userIdProvider;
        this.tokenRefresher = tokenRefresher;
        this.trace = trace;
        // Events that arrive before the app sets lostListener are traced but reach no listener,
        // because tellLost finds it null.
        transport.setListener(this);
    }

    @Override
    public void connect(ResultCallback<Unit> callback) {
        if (!enabled) {
            fail(callback, -1, "im disabled");
            return;
        }
        String userId = userIdProvider.getLabel();
        String token = tokenProvider.getId();
        // Null and blank values fail at once with code -1 and no transport call; a whitespace-only
        // token, for example, is refused here.
        if (userId == null || StringsKt.isBlank(userId) || token == null || StringsKt.isBlank(token)) {
            fail(callback, -1, "im user or token missing");
            return;
        }
        // Only the same user counts: if the transport is logged in as a different user id, the
        // code goes on and logs in with the new one.
        if (transport.isLoggedIn() && userId.equals(transport.getCurrentUserId())) {
            state = ConnectionState.CONNECTED;
            if (callback != null) {
                callback.onSuccess(Unit.INSTANCE);
            }
            return;
        }
        // Set before the asynchronous login, so isConnected reads false until the login callback
        // or onConnected sets CONNECTED.
        state = ConnectionState.CONNECTING;
        emit("login uid=" + userId, null);
        transport.loginWithToken(userId, token, new ResultCallback<Unit>() {
            @Override
            public void onSuccess(Unit data) {
                state = ConnectionState.CONNECTED;
                emit("login ok uid=" + userId, null);
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(int code, String message) {
                state = ConnectionState.DISCONNECTED;
                fail(callback, code, message);
            }
        });
    }

    @Override
    public void login(ResultCallback<Unit> callback) {
        connect(callback);
    }

    @Override
    public void reconnect(ResultCallback<Unit> callback) {
        if (transport.isLoggedIn()) {
            if (callback != null) {
                callback.onSuccess(Unit.INSTANCE);
            }
        } else {
            connect(callback);
        }
    }

    @Override
    public void logout(ResultCallback<Unit> callback) {
        state = ConnectionState.DISCONNECTED;
        emit("logout", null);
        transport.logout(callback);
    }

    @Override
    public void disconnect(ResultCallback<Unit> callback) {
        logout(callback);
    }

    /** While disabled, connect refuses; a disabled connection that is logged in is logged out. */
    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled && transport.isLoggedIn()) {
            logout(null);
        }
    }

    @Override
    public boolean isConnected() {
        // Needs both the tracked state and the transport's own flag, so a CONNECTED state alone is
        // not enough.
        return state == ConnectionState.CONNECTED && transport.isLoggedIn();
    }

    @Override
    public boolean isLoggedIn() {
        return transport.isLoggedIn();
    }

    @Override
    public String getUserId() {
        return transport.getCurrentUserId();
    }

    @Override
    public void onLoginStarted() {
        state = ConnectionState.CONNECTING;
    }

    @Override
    public void onConnected() {
        state = ConnectionState.CONNECTED;
    }

    @Override
    public void onDisconnected(int code, String reason) {
        state = ConnectionState.DISCONNECTED;
        // The transport's reason and code go to the trace before the listener hears of the drop.
        emit(reason, code);
        tellLost();
    }

    /** The session was taken over (another device): it stays out until the app connects again. */
    @Override
    public void onLogout() {
        state = ConnectionState.KICKED;
        emit("kicked", null);
        tellLost();
    }

    private void tellLost() {
        // Read once into a local so that clearing the volatile field between the null check and
        // the call cannot throw.
        Consumer<ConnectionState> listener = lostListener;
        if (listener != null) {
            listener.accept(state);
        }
    }

    @Override
    public void onTokenWillExpire() {
        refreshToken(false);
    }

    @Override
    public void onTokenExpired() {
        // Marked out before the refresh starts; with no refresher the state stays DISCONNECTED.
        state = ConnectionState.DISCONNECTED;
        refreshToken(true);
    }

    /** Gets a new token; renews the session with it, or logs in again once the old one expired. */
    private void refreshToken(boolean expired) {
        // Without a refresher nothing is renewed, and an expired session stays out until connect
        // is called again.
        if (tokenRefresher == null) {
            return;
        }
        tokenRefresher.refresh(new ResultCallback<String>() {
            @Override
            public void onSuccess(String token) {
                if (expired) {
                    // After expiry the session is rebuilt by connect with no caller callback;
                    // connect takes its token from tokenProvider, not from the string handed to
                    // this method.
                    connect(null);
                } else {
                    // Before expiry the live session is kept and only its token is swapped; a
                    // failed swap is traced and not retried.
                    transport.renewToken(token, new ResultCallback<Unit>() {
                        @Override
                        public void onSuccess(Unit data) {
                            emit("token renewed", null);
                        }

                        @Override
                        public void onError(int code, String message) {
                            emit(message, code);
                        }
                    });
                }
            }

            @Override
            public void onError(int code, String message) {
                emit(message, code);
            }
        });
    }

    /**
     * Every failure is traced first, then the caller is told if a callback was given.
     */
    private void fail(ResultCallback<Unit> callback, int code, String message) {
        emit(message, code);
        if (callback != null) {
            callback.onError(code, message);
        }
    }

    private void emit(String message, Integer code) {
        // A null message is traced as an empty string, and a null code means the event carries no
        // error code.
        trace.emit(ImStage.CONNECT, message == null ? "" : message, (ImSessionRef) null, null, code, Collections.emptyMap());
    }
}

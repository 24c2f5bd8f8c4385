/*
 * Keeps the IM connection state for the UI in a StateFlow. Every way of connecting (plain,
 * reconnect, when-ready, bootstrap) goes through the private open, which reports the outcome
 * through a done callback. open sets Connecting, Connected or Disconnected as it goes. It also
 * puts a listener on the SDK connection that turns a drop into Disconnected and a kick into
 * Kicked. The public entry points differ only in whether they reconnect and in what they do with
 * the result.
 */
package app.im

import android.app.Activity
import app.messaging.MessagingSdk
import app.util.ConfigPrefs
import chat.ChatConnection
import com.bellenor.live.im.ConnectionState
import im.ResultCallback
import java.util.function.Consumer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The app's IM connection as the screens see it: connects the signed-in user through
 * MessagingSdk's connection and publishes the state (banner, live room), and runs work once the
 * connection is up.
 */
object AppImConnection {

    /** Told why the connection could not be made. */
    fun interface OnError {
        fun onError(message: String)
    }

    /**
     * Lets Java callers reach the object itself through a static getter.
     */
    @JvmStatic
    val instance: AppImConnection
        get() = this

    private val state = MutableStateFlow(ConnectionState.Disconnected)

    @JvmStatic
    val connectionState: StateFlow<ConnectionState> = state.asStateFlow()

    /** Connects unless connected; without an initialised SDK nothing happens. */
    @JvmStatic
    fun connect() {
        open(false) { _, _ -> }
    }

    /** The banner's tap: connects again after a drop or a kick. */
    @JvmStatic
    fun reconnect() {
        open(true) { _, _ -> }
    }

    /** Connects when a user with an IM token is signed in. */
    @JvmStatic
    fun connectIfReady() {
        // No stored userSig (the IM token) means there is no signed-in IM user, so nothing is
        // started.
        if (ConfigPrefs.getString("userSig", "").isNullOrBlank()) return
        connect()
    }

    /** Runs [onReady] now when connected, else after connecting; [onError] gets the failure. */
    @JvmStatic
    fun whenReady(onReady: Runnable, onError: OnError) {
        // When already connected, onReady runs at once on the calling thread; otherwise it runs
        // from the connect callback.
        open(false) { ok, message -> if (ok) onReady.run() else onError.onError(message) }
    }

    /** The start's IM step: true once connected, false when the connection failed. */
    suspend fun connectForBootstrap(host: Activity): Boolean = suspendCancellableCoroutine { cont ->
        open(false) { ok, _ -> if (cont.isActive) cont.resume(ok) }
    }

    private fun open(again: Boolean, done: (Boolean, String) -> Unit) {
        if (!MessagingSdk.isInitialized()) {
            state.value = ConnectionState.Disconnected
            // done still runs here, so whenReady and the bootstrap coroutine get a failure instead
            // of waiting on an uninitialised SDK.
            done(false, "im not initialized")
            return
        }
        val connection = MessagingSdk.INSTANCE.connection
        // A drop or a takeover by another device shows as such (the banner offers a reconnect).
        (connection as? ChatConnection)?.lostListener = Consumer { lost ->
            state.value = if (lost == im.ConnectionState.KICKED) ConnectionState.Kicked else ConnectionState.Disconnected
        }
        // The lost listener is set before this check, so an already open connection still reports
        // a later drop or kick.
        if (connection.isConnected) {
            state.value = ConnectionState.Connected
            done(true, "")
            return
        }
        state.value = ConnectionState.Connecting
        val callback = object : ResultCallback<Unit> {
            override fun onSuccess(data: Unit?) {
                state.value = ConnectionState.Connected
                done(true, "")
            }

            override fun onError(code: Int, message: String?) {
                state.value = ConnectionState.Disconnected
                done(false, message ?: "im connect failed ($code)")
            }
        }
        // again selects reconnect, which the banner's tap uses after a drop or a kick.
        if (again) connection.reconnect(callback) else connection.connect(callback)
    }
}

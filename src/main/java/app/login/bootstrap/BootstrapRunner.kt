/*
 * Carries out one BootstrapAction on the given activity. GoMain and GoLogin start another screen
 * by class name and finish the host; AskRetry suspends until the user taps retry and then simply
 * returns, leaving the next attempt to the caller. The dispatch is logged first. startLogin lives
 * in the companion with @JvmStatic, so Java code can call it as a static method, and it builds the
 * extras that the login intent carries.
 */
package app.login.bootstrap

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import app.login.LoginLogger
import app.util.ToastUtils
import com.teamgame.top.R
import kotlinx.coroutines.suspendCancellableCoroutine
import login.LoginModeStore
import kotlin.coroutines.resume

/**
 * Carries out a bootstrap decision on the screen that asked for it: opens the main screen or the
 * login screen (both by their manifest names), or asks the user to retry and waits for the tap.
 */
class BootstrapRunner {

    suspend fun run(action: BootstrapAction, host: Activity) {
        // The flag is true for the actions that leave the host screen and false for AskRetry,
        // which keeps it open.
        LoginLogger.logDispatch(action, action !is BootstrapAction.AskRetry)
        when (action) {
            is BootstrapAction.GoMain -> {
                // The IM connection is still pending: the main screen opens and says so.
                if (action.imPending) ToastUtils.showToastText(host.getString(R.string.nl_im_connecting_toast))
                // setClassName lets this class start the main screen without a compile-time
                // reference to it.
                host.startActivity(Intent().setClassName(host, MAIN_ACTIVITY))
                // Finishing after the start takes the host off the back stack, so back from the
                // main screen does not return to it.
                host.finish()
            }
            is BootstrapAction.GoLogin -> {
                action.toast?.let { ToastUtils.showToastText(it) }
                // forceShow lets the login screen open even when the host is itself the login
                // screen; the null message and false showBack give no message and no back button.
                startLogin(host, LoginModeStore.getCurrentMode(), null, false, clearTask = action.clearTask, forceShow = true)
                host.finish()
            }
            is BootstrapAction.AskRetry -> askRetry(host, action.message)
        }
    }

    /** Shows [message] with a retry button and returns when it is tapped. */
    private suspend fun askRetry(host: Activity, message: String) {
        // A finishing screen has no window for a dialog, so the call returns at once, just as
        // after a tap.
        if (host.isFinishing) return
        // The dialog cannot be cancelled by back or an outside tap, so only the button resumes;
        // the isActive check keeps a resume from happening after the coroutine has already resumed
        // or been cancelled.
        suspendCancellableCoroutine<Unit> { cont ->
            val dialog = AlertDialog.Builder(host)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.bootstrap_retry) { _, _ -> if (cont.isActive) cont.resume(Unit) }
                .show()
            // If the waiting coroutine is cancelled, the dialog is dismissed so it does not
            // outlive the wait.
            cont.invokeOnCancellation { dialog.dismiss() }
        }
    }

    companion object {
        /**
         * These names are used only with setClassName and with the class-name check in startLogin.
         */
        const val MAIN_ACTIVITY = "com.bellenor.live.HnMainActivity"
        const val LOGIN_ACTIVITY = "com.bellenor.live.ui.newlogin.ui.NewLoginActivity"

        /**
         * Opens the login screen in [mode]; [message] is shown there, [showBack] gives it a back
         * button. A login screen asking again for itself is left as it is unless [forceShow].
         */
        @JvmStatic
        fun startLogin(
            host: Activity,
            mode: LoginModeStore.LoginMode,
            message: String?,
            showBack: Boolean,
            clearTask: Boolean = false,
            forceShow: Boolean = false,
        ) {
            // Compares the exact runtime class name, so a subclass of the login screen does not
            // count as the login screen.
            if (host.javaClass.name == LOGIN_ACTIVITY && !forceShow) return
            // The mode goes in as its enum constant name.
            val intent = Intent().setClassName(host, LOGIN_ACTIVITY)
                .putExtra("nl_ui_mode", mode.name)
                .putExtra("nl_show_back", showBack)
            // The message extra is added only when there is a message, so its absence means none.
            if (message != null) intent.putExtra("nl_msg", message)
            // NEW_TASK with CLEAR_TASK empties the task first, so the login screen becomes its
            // only screen and back leaves the app.
            if (clearTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            host.startActivity(intent)
        }
    }
}

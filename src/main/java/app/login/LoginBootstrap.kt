/*
 * Drives the login bootstrap for three entry cases: cold start, invalid authentication and logout.
 * Each case is a loop that calls one step method per pass and feeds the returned state, step or
 * event into the next pass. Steps read SessionManager, call LoginApi, ask the BootstrapDecider for
 * a BootstrapAction and hand any action, with the host Activity, to one shared BootstrapRunner.
 * Guest login and profile fetch go through retry helpers whose attempt count and delay come from
 * the RetryPolicy.
 */
package app.login

import android.app.Activity
import app.im.AppImConnection
import app.login2.InviteResult
import app.login2.LoginApi
import app.login2.LoginException
import app.login2.LoginMessage
import app.login2.RedeemResult
import app.login.bootstrap.BootstrapAction
import app.login.bootstrap.BootstrapDecider
import app.login.bootstrap.BootstrapEvent
import app.login.bootstrap.BootstrapRunner
import app.login.bootstrap.BootstrapState
import app.login.bootstrap.BootstrapStep
import app.login.bootstrap.DefaultBootstrapDecider
import login.LoginModeStore
import app.login.recovery.LoginRecovery
import app.login.retry.DefaultRetryPolicy
import app.login.retry.RetryPolicy
import session.AccountKind
import session.AuthReason
import session.SessionManager
import attribution.RegisterTracker
import com.seldarel.model.HnLoginModel
import com.bellenor.live.ui.newlogin.api.LoginApiImpl
import kotlinx.coroutines.delay

/**
 * Every collaborator has a default, so a no-argument instance uses LoginApiImpl,
 * DefaultRetryPolicy and the shared DefaultBootstrapDecider.
 */
class LoginBootstrap(
    private val api: LoginApi = LoginApiImpl(),
    private val retryPolicy: RetryPolicy = DefaultRetryPolicy,
    private val decision: BootstrapDecider = DefaultBootstrapDecider.instance,
) {
    /**
     * One runner per LoginBootstrap executes every action chosen in all three flows.
     */
    private val actionRunner = BootstrapRunner()

    /**
     * Idle starts the cold-start chain, AuthInvalid starts recovery with the entry's reason and
     * message, and Active logs out.
     */
    suspend fun run(entry: LoginState, host: Activity) {
        LoginLogger.logBootstrap("run entry=${entry::class.simpleName} host=${host.javaClass.simpleName}")
        when (entry) {
            is LoginState.Idle -> runColdStart(host)
            is LoginState.AuthInvalid -> runAuthInvalid(entry, host)
            is LoginState.Active -> runLogout(host)
        }
    }

    suspend fun runColdStart(host: Activity) {
        var state: BootstrapState = BootstrapState.Idle.instance
        // Typical pass without stored credentials: Idle, then Waiting, Success, ErrorState and
        // Cancelled, which connects IM and returns. With credentials, Success is skipped. A step
        // returning null ends the loop after its action has run. Guest-login failures and profile
        // errors send the loop back to Waiting, so the session check runs again.
        while (true) {
            LoginLogger.logBootstrap("coldStart step=${state::class.simpleName}")
            val next = when (state) {
                is BootstrapState.Idle -> stepActivateDevice(host)
                is BootstrapState.Waiting -> stepCheckSession(host) ?: return
                is BootstrapState.Success -> stepEnsureCredentials(host) ?: return
                is BootstrapState.ErrorState -> stepFetchProfile(host) ?: return
                is BootstrapState.Cancelled -> {
                    stepConnectIm(host)
                    return
                }
                else -> return
            }
            state = next
        }
    }

    suspend fun runAuthInvalid(entry: LoginState.AuthInvalid, host: Activity) {
        // A null result from runIfAllowed is treated as the recovery block not having run, and
        // that is logged.
        val ran = LoginRecovery.runIfAllowed {
            val context = AuthContext(entry, host)
            var step: BootstrapStep? = BootstrapStep.Loading.instance
            // Loading decides whether guest recovery applies. Ready tries it and yields Failed on
            // error or null on success. Failed reports through the decider and ends the loop.
            while (step != null) {
                LoginLogger.logBootstrap("authInvalid step=${step::class.simpleName}")
                step = when (step) {
                    is BootstrapStep.Loading -> prepareAuthInvalid(context)
                    is BootstrapStep.Ready -> stepAuthGuestRecover(context)
                    is BootstrapStep.Failed -> {
                        reportAuthInvalid(context)
                        null
                    }
                    else -> null
                }
            }
        }
        if (ran == null) LoginLogger.logBootstrapError("authInvalid skipped by LoginRecovery gate")
    }

    suspend fun runLogout(host: Activity) {
        var event: BootstrapEvent = BootstrapEvent.Start.instance
        // Fixed order: Start calls the server, Retry clears local state, and Finish leaves the
        // loop so the logout action is reported once.
        while (true) {
            LoginLogger.logBootstrap("logout step=${event::class.simpleName}")
            when (event) {
                is BootstrapEvent.Start -> event = stepLogoutServer()
                is BootstrapEvent.Retry -> event = clearLocalSession()
                is BootstrapEvent.Finish -> break
            }
        }
        reportLogout(host)
    }

    /** 主流程由 runColdStart 驱动 */
    suspend fun stepActivateDevice(host: Activity): BootstrapState {
        // The activation result is only logged; every branch continues to the session check.
        when (val r = api.activateDevice(host)) {
            is InviteResult.Idle -> LoginLogger.logBootstrap("coldStart ActivateDevice skipped")
            is InviteResult.Success -> LoginLogger.logBootstrap("coldStart ActivateDevice ok invite=${r.inviteCode} source=${r.source}")
            is InviteResult.Failed -> LoginLogger.logBootstrapError("coldStart ActivateDevice fail code=${r.code} msg=${r.msg}")
        }
        return BootstrapState.Waiting.instance
    }

    suspend fun stepCheckSession(host: Activity): BootstrapState? {
        val snap = SessionManager.snapshot()
        LoginLogger.logSnapshot("bootstrap")
        // A null decision means the snapshot needs no action. Stored credentials then skip guest
        // login and go straight to the profile fetch. A non-null action is run, and the null
        // return ends the cold start.
        val action = decision.resolveSnapshot(snap)
        if (action == null) {
            if (snap.hasCredentials) {
                LoginLogger.logBootstrap("coldStart skip EnsureCredentials hasCredentials=true")
                return BootstrapState.ErrorState.instance
            }
            return BootstrapState.Success.instance
        }
        LoginLogger.logDecision("session", action)
        actionRunner.run(action, host)
        return null
    }

    suspend fun stepEnsureCredentials(host: Activity): BootstrapState? {
        LoginLogger.logBootstrap("coldStart EnsureCredentials start")
        // clearFirst is true here, while auth-invalid recovery passes false.
        runCatching { guestLoginWithRetry(host, true) }
            .onSuccess { body ->
                api.persistGuest(body)
                // user_id may be null when the body has no data section; it is passed through as
                // is.
                RegisterTracker.trackRegister(host.applicationContext, body.d?.user_id, "LoginBootstrap")
                LoginLogger.logBootstrap("coldStart EnsureCredentials ok")
                // onSuccess is inline, so this returns from stepEnsureCredentials itself. The
                // Waiting return below is reached only on failure.
                return BootstrapState.ErrorState.instance
            }
            .onFailure { e ->
                val message = (e as? LoginException)?.error?.text
                val action = decision.resolveNetworkError(message)
                LoginLogger.logDecision("guestFail", action)
                actionRunner.run(action, host)
            }
        return BootstrapState.Waiting.instance
    }

    suspend fun stepFetchProfile(host: Activity): BootstrapState? {
        // Read before the fetch and before recordReason, so the decider sees the account kind as
        // it was when this step began.
        val prevKind = SessionManager.currentAccountKind()
        val result = fetchProfileWithRetry()
        // The expiry reason is recorded before the decider runs, whatever action it picks.
        if (result is RedeemResult.TokenInvalid) SessionManager.recordReason(AuthReason.TOKEN_EXPIRED)
        val action = decision.resolveResult(result, prevKind)
        if (action == null) {
            // With no action, only Success moves on to the IM connect. TokenInvalid and Error both
            // go back to the session check.
            return when (result) {
                is RedeemResult.Success -> BootstrapState.Cancelled.instance
                is RedeemResult.TokenInvalid -> {
                    LoginLogger.logBootstrap("coldStart tokenInvalid guest, retry from CheckSession")
                    BootstrapState.Waiting.instance
                }
                is RedeemResult.Error -> BootstrapState.Waiting.instance
                else -> BootstrapState.Waiting.instance
            }
        }
        LoginLogger.logDecision("profile prevKind=$prevKind", action)
        actionRunner.run(action, host)
        // GoLogin ends the cold start. Any other action is followed by a fresh session check.
        return if (action is BootstrapAction.GoLogin) null else BootstrapState.Waiting.instance
    }

    suspend fun stepConnectIm(host: Activity) {
        LoginLogger.logLogin("connectForBootstrap start")
        val ok = AppImConnection.instance.connectForBootstrap(host)
        LoginLogger.logLogin("connectForBootstrap result connected=$ok")
        // The flag is the negation of the connect result, so a failed connect produces
        // GoMain(true).
        val action = BootstrapAction.GoMain(!ok)
        LoginLogger.logDecision("coldStartDone", action)
        actionRunner.run(action, host)
    }

    /**
     * Mutable context shared by the auth-invalid steps; prevKind stays NONE until
     * prepareAuthInvalid fills it.
     */
    private class AuthContext(
        val entry: LoginState.AuthInvalid,
        val host: Activity,
        var prevKind: AccountKind = AccountKind.NONE,
    )

    private fun prepareAuthInvalid(ctx: AuthContext): BootstrapStep {
        /**
         * The snapshot is taken before the new reason is recorded.
         */
        ctx.prevKind = SessionManager.snapshot().accountKind
        LoginLogger.logBootstrap("authInvalid reason=${ctx.entry.reason} prevKind=${ctx.prevKind}")
        SessionManager.recordReason(ctx.entry.reason)
        /**
         * Only a GUEST session attempts silent recovery. Every other kind, including NONE, goes
         * straight to reporting.
         */
        return when (ctx.prevKind) {
            AccountKind.GUEST -> BootstrapStep.Ready.instance
            else -> BootstrapStep.Failed.instance
        }
    }

    private suspend fun stepAuthGuestRecover(ctx: AuthContext): BootstrapStep? {
        LoginLogger.logBootstrap("authInvalid guest recover start")
        // Any exception from login, persisting or the IM connect is treated as a failed recovery.
        val result = runCatching {
            val body = guestLoginWithRetry(ctx.host, false)
            api.persistGuest(body)
            AppImConnection.connect()
        }
        if (result.isFailure) {
            LoginLogger.logBootstrapError("authInvalid guest recover fail: ${result.exceptionOrNull()?.message}")
            return BootstrapStep.Failed.instance
        }
        LoginLogger.logBootstrap("authInvalid guest recover ok")
        // Navigation happens only when the host's simple class name matches exactly. Any other
        // host gets no action after a successful recovery.
        if (ctx.host.javaClass.simpleName == "HnSplashActivity") {
            val action = BootstrapAction.GoMain(false)
            LoginLogger.logDecision("authInvalid.guestRecover", action)
            actionRunner.run(action, ctx.host)
        }
        return null
    }

    private suspend fun reportAuthInvalid(ctx: AuthContext) {
        // The decider's choice depends only on the entry's reason and message, not on prevKind.
        val action = decision.resolveReason(ctx.entry.reason, ctx.entry.message)
        LoginLogger.logDecision("authInvalid", action)
        actionRunner.run(action, ctx.host)
    }

    private suspend fun reportLogout(host: Activity) {
        val action = decision.resolveLogout()
        LoginLogger.logDecision("logout", action)
        actionRunner.run(action, host)
    }

    private suspend fun fetchProfileWithRetry(): RedeemResult =
        retryProfile(retryPolicy.maxAttempts(), "getUserProfile") { api.getUserProfile() }

    private suspend fun guestLoginWithRetry(host: Activity, clearFirst: Boolean): HnLoginModel =
        retryIo(retryPolicy.maxAttempts(), "guestLogin") { api.guestLogin(host, clearFirst) }

    private suspend fun <T> retryIo(maxAttempts: Int, label: String, block: suspend () -> T): T {
        var last: LoginException? = null
        // Example with maxAttempts 3: three attempts, log lines "retry 2/3" and "retry 3/3", and
        // two backoff delays. No delay follows the final attempt.
        repeat(maxAttempts) { index ->
            try {
                // repeat is inline, so this return leaves retryIo on the first success.
                return block()
            } catch (e: LoginException) {
                last = e
                if (index < maxAttempts - 1) {
                    LoginLogger.logSession("$label failed: ${e.error.text}, retry ${index + 2}/$maxAttempts")
                    delay(retryPolicy.backoffMillis())
                }
            }
        }
        // Reached only when every attempt threw LoginException, so the last one is rethrown. If
        // maxAttempts is 0 the block never runs and a LoginException carrying the label is thrown
        // instead. Exceptions other than LoginException are not caught and escape on the first
        // attempt.
        throw last ?: LoginException(LoginMessage.ServerMessage(label))
    }

    private suspend fun retryProfile(maxAttempts: Int, label: String, block: suspend () -> RedeemResult): RedeemResult {
        var last: RedeemResult.Error? = null
        // Example with maxAttempts 3: Error, Error, Success returns the Success after two backoff
        // delays. Three Errors return the third one.
        repeat(maxAttempts) { index ->
            when (val result = block()) {
                is RedeemResult.Success, is RedeemResult.TokenInvalid -> return result
                is RedeemResult.Error -> {
                    last = result
                    if (index < maxAttempts - 1) {
                        LoginLogger.logSession(
                            "$label failed code=${result.code} msg=${result.msg}, retry ${index + 2}/$maxAttempts",
                        )
                        delay(retryPolicy.backoffMillis())
                    }
                }
            }
        }
        // Success and TokenInvalid return at once and are never retried; only Error is retried. If
        // maxAttempts is 0, the fallback is Error(-1, "unknown").
        return last ?: RedeemResult.Error(-1, "unknown")
    }

    /**
     * Not suspending. It records USER_LOGOUT and stores SMS as the login mode before finishing.
     */
    fun clearLocalSession(): BootstrapEvent {
        SessionManager.recordReason(AuthReason.USER_LOGOUT)
        LoginModeStore.save(LoginModeStore.LoginMode.SMS)
        return BootstrapEvent.Finish.instance
    }

    suspend fun stepLogoutServer(): BootstrapEvent {
        // A failed server call is discarded, so local clearing always follows.
        runCatching { api.serverLogout() }
        return BootstrapEvent.Retry.instance
    }
}

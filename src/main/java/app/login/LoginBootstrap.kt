package app.login

import android.app.Activity
import app.im.AppImConnection
import app.login.api.ActivateResult
import app.login.api.ApiError
import app.login.api.ApiException
import app.login.api.LoginApi
import app.login.api.RedeemResult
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
 * The defaults allow construction with no arguments. Tests or callers can supply their own API,
 * retry policy and decider.
 */
class LoginBootstrap(
    private val api: LoginApi = LoginApiImpl(),
    private val retryPolicy: RetryPolicy = DefaultRetryPolicy,
    private val decision: BootstrapDecider = DefaultBootstrapDecider,
) {
    private val actionRunner = BootstrapRunner()

    /**
     * Dispatches on the current login state. Idle starts a cold start, AuthInvalid attempts
     * recovery, and Active logs out.
     */
    suspend fun run(entry: LoginState, host: Activity) {
        LoginLogger.logBootstrap("run entry=${entry::class.simpleName} host=${host.javaClass.simpleName}")
        when (entry) {
            LoginState.Idle -> runColdStart(host)
            is LoginState.AuthInvalid -> runAuthInvalid(entry, host)
            LoginState.Active -> runLogout(host)
        }
    }

    suspend fun runColdStart(host: Activity) {
        var state: BootstrapState = BootstrapState.Idle
        // Each step returns the next state. Only a null result or the Cancelled branch leaves the
        // loop, so a step that keeps returning Waiting makes the loop repeat.
        while (true) {
            LoginLogger.logBootstrap("coldStart step=${state::class.simpleName}")
            val next = when (state) {
                BootstrapState.Idle -> stepActivateDevice(host)
                // A null step result means an action has already been run and the cold start ends
                // here.
                BootstrapState.Waiting -> stepCheckSession(host) ?: return
                BootstrapState.Success -> stepEnsureCredentials(host) ?: return
                BootstrapState.ErrorState -> stepFetchProfile(host) ?: return
                BootstrapState.Cancelled -> {
                    stepConnectIm(host)
                    return
                }
            }
            state = next
        }
    }

    suspend fun runAuthInvalid(entry: LoginState.AuthInvalid, host: Activity) {
        val ran = LoginRecovery.runIfAllowed {
            val context = AuthContext(entry, host)
            var step: BootstrapStep? = BootstrapStep.Loading
            // Steps chain until one returns null. Failed always ends the flow after reporting.
            while (step != null) {
                LoginLogger.logBootstrap("authInvalid step=${step::class.simpleName}")
                step = when (step) {
                    BootstrapStep.Loading -> prepareAuthInvalid(context)
                    BootstrapStep.Ready -> stepAuthGuestRecover(context)
                    BootstrapStep.Failed -> {
                        reportAuthInvalid(context)
                        null
                    }
                }
            }
        }
        // A null result means LoginRecovery did not run the block, and no step of the flow was
        // executed.
        if (ran == null) LoginLogger.logBootstrapError("authInvalid skipped by LoginRecovery gate")
    }

    suspend fun runLogout(host: Activity) {
        var event: BootstrapEvent = BootstrapEvent.Start
        // The order is fixed: server logout, then clearing the local session, then finish.
        // reportLogout runs only after the loop ends.
        while (true) {
            LoginLogger.logBootstrap("logout step=${event::class.simpleName}")
            when (event) {
                BootstrapEvent.Start -> event = stepLogoutServer()
                BootstrapEvent.Retry -> event = clearLocalSession()
                BootstrapEvent.Finish -> break
            }
        }
        reportLogout(host)
    }

    /** 主流程由 runColdStart 驱动 */
    suspend fun stepActivateDevice(host: Activity): BootstrapState {
        // Every activation outcome, including failure, is only logged; the flow always continues
        // to the session check.
        when (val r = api.activateDevice(host)) {
            is ActivateResult.Skipped -> LoginLogger.logBootstrap("coldStart ActivateDevice skipped")
            is ActivateResult.Ok -> LoginLogger.logBootstrap("coldStart ActivateDevice ok invite=${r.invite} source=${r.source}")
            is ActivateResult.Failed -> LoginLogger.logBootstrapError("coldStart ActivateDevice fail code=${r.code} msg=${r.message}")
        }
        return BootstrapState.Waiting
    }

    suspend fun stepCheckSession(host: Activity): BootstrapState? {
        val snap = SessionManager.snapshot()
        LoginLogger.logSnapshot("bootstrap")
        val action = decision.resolveSnapshot(snap)
        if (action == null) {
            if (snap.hasCredentials) {
                LoginLogger.logBootstrap("coldStart skip EnsureCredentials hasCredentials=true")
                // Existing credentials skip the guest login and go straight to fetching the
                // profile.
                return BootstrapState.ErrorState
            }
            return BootstrapState.Success
        }
        LoginLogger.logDecision("session", action)
        actionRunner.run(action, host)
        return null
    }

    suspend fun stepEnsureCredentials(host: Activity): BootstrapState? {
        LoginLogger.logBootstrap("coldStart EnsureCredentials start")
        // Passes true for clearFirst here, while guest recovery in the auth-invalid flow passes
        // false.
        runCatching { guestLoginWithRetry(host, true) }
            .onSuccess { body ->
                api.persistGuest(body)
                RegisterTracker.trackRegister(host.applicationContext, body.d?.user_id)
                LoginLogger.logBootstrap("coldStart EnsureCredentials ok")
                return BootstrapState.ErrorState
            }
            .onFailure { e ->
                val message = (e as? ApiException)?.error?.message
                val action = decision.resolveNetworkError(message)
                LoginLogger.logDecision("guestFail", action)
                actionRunner.run(action, host)
            }
        // After a failed guest login and its decided action, the loop returns to the session check
        // rather than ending.
        return BootstrapState.Waiting
    }

    suspend fun stepFetchProfile(host: Activity): BootstrapState? {
        val prevKind = SessionManager.currentAccountKind()
        val result = fetchProfileWithRetry()
        // The token-expired reason is recorded before the decider resolves the result.
        if (result is RedeemResult.TokenExpired) SessionManager.recordReason(AuthReason.TOKEN_EXPIRED)
        val action = decision.resolveResult(result, prevKind)
        if (action == null) {
            return when (result) {
                is RedeemResult.Success -> BootstrapState.Cancelled
                is RedeemResult.TokenExpired -> {
                    LoginLogger.logBootstrap("coldStart tokenInvalid guest, retry from CheckSession")
                    BootstrapState.Waiting
                }
                is RedeemResult.Error -> BootstrapState.Waiting
            }
        }
        LoginLogger.logDecision("profile prevKind=$prevKind", action)
        actionRunner.run(action, host)
        // GoLogin ends the cold start. Any other action loops back to the session check, so the
        // check can run again after the action.
        return if (action is BootstrapAction.GoLogin) null else BootstrapState.Waiting
    }

    suspend fun stepConnectIm(host: Activity) {
        LoginLogger.logLogin("connectForBootstrap start")
        val ok = AppImConnection.instance.connectForBootstrap(host)
        LoginLogger.logLogin("connectForBootstrap result connected=$ok")
        // The main screen opens even when the IM connection fails; the failure is only passed on
        // as notifyError.
        val action = BootstrapAction.GoMain(notifyError = !ok)
        LoginLogger.logDecision("coldStartDone", action)
        actionRunner.run(action, host)
    }

    private class AuthContext(
        val entry: LoginState.AuthInvalid,
        val host: Activity,
        var prevKind: AccountKind = AccountKind.NONE,
    )

    private fun prepareAuthInvalid(ctx: AuthContext): BootstrapStep {
        /**
         * prevKind is taken before the reason is recorded, so it reflects the session as it was
         * when auth became invalid.
         */
        ctx.prevKind = SessionManager.snapshot().accountKind
        LoginLogger.logBootstrap("authInvalid reason=${ctx.entry.reason} prevKind=${ctx.prevKind}")
        SessionManager.recordReason(ctx.entry.reason)
        /**
         * Only a guest account is recovered silently by logging in again; every other kind goes to
         * reportAuthInvalid.
         */
        return when (ctx.prevKind) {
            AccountKind.GUEST -> BootstrapStep.Ready
            else -> BootstrapStep.Failed
        }
    }

    private suspend fun stepAuthGuestRecover(ctx: AuthContext): BootstrapStep? {
        LoginLogger.logBootstrap("authInvalid guest recover start")
        val result = runCatching {
            val body = guestLoginWithRetry(ctx.host, false)
            api.persistGuest(body)
            AppImConnection.connect()
        }
        if (result.isFailure) {
            LoginLogger.logBootstrapError("authInvalid guest recover fail: ${result.exceptionOrNull()?.message}")
            return BootstrapStep.Failed
        }
        LoginLogger.logBootstrap("authInvalid guest recover ok")
        // The main screen is opened only when the host is HnSplashActivity. On any other host the
        // recovery finishes without navigating.
        if (ctx.host.javaClass.simpleName == "HnSplashActivity") {
            val action = BootstrapAction.GoMain(notifyError = false)
            LoginLogger.logDecision("authInvalid.guestRecover", action)
            actionRunner.run(action, ctx.host)
        }
        return null
    }

    private suspend fun reportAuthInvalid(ctx: AuthContext) {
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
        var last: ApiException? = null
        repeat(maxAttempts) { index ->
            try {
                return block()
            } catch (e: ApiException) {
                last = e
                if (index < maxAttempts - 1) {
                    // Counts the attempt about to run. With maxAttempts = 3, a failure at index 0
                    // logs "retry 2/3". There is no log or backoff after the final attempt.
                    LoginLogger.logSession("$label failed: ${e.error.message}, retry ${index + 2}/$maxAttempts")
                    delay(retryPolicy.backoffMillis())
                }
            }
        }
        // Reached only when every attempt threw ApiException, so the last one is rethrown. If
        // maxAttempts is 0 the block never runs and ApiError.Unknown carrying the label is thrown
        // instead. Exceptions other than ApiException are not caught and escape on the first
        // attempt.
        throw last ?: ApiException(ApiError.Unknown(label))
    }

    private suspend fun retryProfile(maxAttempts: Int, label: String, block: suspend () -> RedeemResult): RedeemResult {
        var last: RedeemResult.Error? = null
        repeat(maxAttempts) { index ->
            when (val result = block()) {
                is RedeemResult.Success, is RedeemResult.TokenExpired -> return result
                is RedeemResult.Error -> {
                    last = result
                    if (index < maxAttempts - 1) {
                        LoginLogger.logSession(
                            "$label failed code=${result.code} msg=${result.message}, retry ${index + 2}/$maxAttempts",
                        )
                        delay(retryPolicy.backoffMillis())
                    }
                }
            }
        }
        // Success and TokenExpired return at once and are never retried; only Error is retried. If
        // maxAttempts is 0, the fallback is Error(-1, "unknown").
        return last ?: RedeemResult.Error(-1, "unknown")
    }

    fun clearLocalSession(): BootstrapEvent {
        SessionManager.recordReason(AuthReason.USER_LOGOUT)
        // The next login is set to SMS mode after a logout.
        LoginModeStore.save(LoginModeStore.LoginMode.SMS)
        return BootstrapEvent.Finish
    }

    suspend fun stepLogoutServer(): BootstrapEvent {
        // A server logout failure is ignored, so local session clearing always follows.
        runCatching { api.serverLogout() }
        return BootstrapEvent.Retry
    }
}

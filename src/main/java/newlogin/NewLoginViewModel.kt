/*
 * Runs a login screen that switches between SMS and password modes and a change-device
 * verification mode. Every state change is built as a copy of delegate.currentState, wrapped in
 * ReplaceState and passed back through onAction; its else branch hands it to the delegate, which
 * was built with reduceState. Repository calls run in vmScope on the main dispatcher. Each call
 * sets loading to true first and clears it on success or failure, and then emits a one-shot
 * Effect. The SMS or password mode is saved to LoginModeCache on init and on toggle, and vmScope
 * is cancelled in onCleared.
 */
package newlogin

import android.app.Activity
import android.util.Log
import androidx.lifecycle.ViewModel
import com.bellenor.live.newcore.base.Mvi
import com.bellenor.live.newcore.base.MviDelegate
import com.bellenor.live.ui.newlogin.ui.LoginRepository
import com.bellenor.live.ui.newlogin.ui.LoginType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import login.LoginModeStore
import app.login.LoginFacade

/**
 * 新登录页 VM（MVI + Flow）。
 */
class NewLoginViewModel(
    private val repository: LoginRepository = LoginRepository()
) : ViewModel(),
    Mvi<NewLoginViewModel.State, NewLoginViewModel.Intent, NewLoginViewModel.Effect> {

    /**
     * The SMS default for screenMode is not what the screen starts with, because the delegate's
     * first state sets it from the cached mode.
     */
    data class State(
        val screenMode: LoginType = LoginType.SMS,
        val phone: String = "",
        val loading: Boolean = false,
    )

    sealed class Intent {
        /**
         * A null uiMode falls back to the cached mode, a null prefillPhone becomes an empty phone,
         * and a null or blank toastMsg shows no toast.
         */
        data class Init(val uiMode: LoginModeStore.LoginMode?, val prefillPhone: String?, val toastMsg: String?) : Intent()
        /**
         * This is the only intent that reduceState turns into a new state, and the given state
         * replaces the old one whole.
         */
        data class ReplaceState(val state: State) : Intent()

        data class SendSms(val phone: String) : Intent()
        object ToggleUiMode : Intent()
        data class LoginSms(
            val host: Activity,
            val phone: String,
            val code: String,
        ) : Intent()
        data class LoginPassword(
            val host: Activity,
            val account: String,
            val password: String,
        ) : Intent()
    }

    sealed class Effect {
        data class Toast(val message: String) : Effect()
        object SmsSent : Effect()
        object LoginSucceeded : Effect()
        data class EnterChangeDeviceVerify(val phone: String) : Effect()
    }

    /**
     * SupervisorJob keeps one failed launch from cancelling the others. The main dispatcher keeps
     * every read of currentState and every dispatch on one thread.
     */
    private val vmScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val delegate = MviDelegate<State, Intent, Effect>(
        State(
            screenMode = LoginType.Companion().toLoginType(LoginModeStore.LoginModeCache.loadMode()),
        ),
        ::reduceState,
    )

    override val uiState: StateFlow<State> = delegate.uiState
    override val effect: Flow<Effect> = delegate.effect

    /**
     * Init, ToggleUiMode, SendSms, LoginSms and LoginPassword are handled here and never reach the
     * delegate. ReplaceState falls to the else branch.
     */
    override fun onAction(action: Intent) {
        when (action) {
            is Intent.Init -> handleInit(action)
            Intent.ToggleUiMode -> toggleUiMode()
            is Intent.SendSms -> sendSms(action.phone)
            is Intent.LoginSms -> loginWithSms(action.host, action.phone, action.code)
            is Intent.LoginPassword -> loginWithPassword(action.host, action.account, action.password)
            else -> delegate.onAction(action)
        }
    }

    override fun onCleared() {
        vmScope.cancel()
        super.onCleared()
    }

    /**
     * Each effect is sent from a new coroutine in vmScope, so callers need not suspend. Once
     * onCleared has cancelled the scope, no more effects are launched.
     */
    private fun emitEffect(e: Effect) {
        vmScope.launch { delegate.emitEffect(e) }
    }

    // ====================================================
    // Action / Intent 辅助
    // ====================================================

    @Suppress("SameParameterValue")
    private fun handleInit(action: Intent.Init) {
        // For example, Init(null, "138…", null) reuses the cached mode and saves it back
        // unchanged.
        val mode = action.uiMode
            ?: LoginModeStore.LoginModeCache.loadMode()
        LoginModeStore.LoginModeCache.saveMode(mode)
        dispatch(
            Intent.ReplaceState(
                delegate.currentState.copy(
                    screenMode = LoginType.Companion().toLoginType(mode),
                    phone = action.prefillPhone ?: "",
                )
            )
        )
        // A toast of "  " is skipped because it is blank.
        action.toastMsg?.takeIf { !it.isBlank() }?.also { emitEffect(Effect.Toast(it)) }
        logInfo("Init mode=$mode phone=${action.prefillPhone}")
    }

    private fun dispatch(intent: Intent) {
        // 经 onAction 交给 MviDelegate 的 Reducer
        onAction(intent)
    }

    /**
     * 密码登录遇到换设备错误时：切到换设备验证模式并发送验证码。
     */
    private fun startChangeDevice(phone: String) {
        logInfo(
            "LoginPassword changeDevice phone=$phone backendErrorCode=" +
                "10082" + " sessionPreserved=true",
        )
        // Credentials are cleared before the screen moves to change-device verification.
        LoginFacade.clearCredentials()
        dispatch(
            Intent.ReplaceState(
                delegate.currentState.copy(
                    phone = phone,
                    screenMode = LoginType.CHANGE_DEVICE,
                    loading = false,
                ),
            ),
        )
        // The effect is launched before sendSms, which turns loading back on right after this
        // state set it to false.
        emitEffect(Effect.EnterChangeDeviceVerify(phone))
        sendSms(phone)
    }

    // 只处理整体替换状态，其余意图不改变状态
    private fun reduceState(state: State, intent: Intent): State? {
        // Every intent except ReplaceState returns null here.
        return when (intent) {
            is Intent.ReplaceState -> intent.state
            else -> null
        }
    }

    private fun sendSms(phone: String) {
        // The phone is stored in state at once, so it is kept even if the request fails.
        dispatch(
            Intent.ReplaceState(
                delegate.currentState.copy(
                    phone = phone,
                    loading = true,
                )
            )
        )
        // The success branch reads currentState again, so other changes made while the request ran
        // are kept.
        vmScope.launch {
            logInfo("SendSms start phone=$phone")
            runCatching {
                repository.sendSms(phone)
            }.onSuccess {
                logInfo("SendSms OK")
                dispatch(Intent.ReplaceState(delegate.currentState.copy(loading = false, phone = phone)))
                emitEffect(Effect.SmsSent)
            }.onFailure {
                handleFailure(it, "SendSms")
            }
        }
    }

    private fun toggleUiMode() {
        // Toggling does nothing in change-device mode. SMS goes to PASSWORD, and any other mode
        // goes to SMS.
        if (delegate.currentState.screenMode == LoginType.CHANGE_DEVICE) return
        val next = if (delegate.currentState.screenMode == LoginType.SMS) LoginModeStore.LoginMode.PASSWORD else LoginModeStore.LoginMode.SMS
        LoginModeStore.LoginModeCache.saveMode(next)
        dispatch(
            Intent.ReplaceState(
                delegate.currentState.copy(
                    screenMode = LoginType.Companion().toLoginType(next),
                )
            )
        )
        logInfo("ToggleUiMode ->$next")
    }

    private fun loginWithSms(host: Activity, phone: String, code: String) {
        // Loading is set to true at once, before the coroutine starts, so the UI can block a
        // second submit.
        dispatch(Intent.ReplaceState(delegate.currentState.copy(loading = true)))
        vmScope.launch {
            logInfo("LoginSms start phone=$phone mode=${delegate.currentState.screenMode}")
            // The phone is saved before the result is known, so it is saved even when sign-in
            // fails.
            LoginModeStore.LoginModeCache.savePhone(phone)
            runCatching {
                repository.signInSms(host, phone, code)
            }.onSuccess {
                logInfo("LoginSms OK")

                dispatch(Intent.ReplaceState(delegate.currentState.copy(loading = false)))
                emitEffect(Effect.LoginSucceeded)
            }.onFailure {

                handleFailure(it, "LoginSms")
            }
        }
    }

    private fun loginWithPassword(host: Activity, account: String, password: String) {
        dispatch(Intent.ReplaceState(delegate.currentState.copy(loading = true)))
        vmScope.launch {
            logInfo("LoginPassword start account=$account")
            // A LoginException does not show a toast. It starts the change-device flow with the
            // phone it carries.
            runCatching {
                repository.signInPassword(host, account, password)
            }.onSuccess {
                logInfo("LoginPassword OK")

                dispatch(Intent.ReplaceState(delegate.currentState.copy(loading = false)))
                emitEffect(Effect.LoginSucceeded)
            }.onFailure { e ->
                when (e) {
                    is LoginException -> startChangeDevice(e.phone)
                    else -> handleFailure(e, "LoginPassword")
                }
            }
        }
    }

    // ====================================================
    // 副作用 / 错误处理
    // ====================================================


    private fun handleFailure(e: Throwable, tag: String) {
        // A null exception message becomes "unknown", and that text is both logged and shown as
        // the toast.
        val msg = e.message ?: "unknown"
        logWarning("$tag FAIL $msg")
        dispatch(Intent.ReplaceState(delegate.currentState.copy(loading = false)))
        emitEffect(Effect.Toast(msg))
    }

    /**
     * Both log helpers use the same tag, so info and warning lines can be filtered together.
     */
    private fun logInfo(msg: String) = Log.i("NewLogin-VM", msg)
    private fun logWarning(msg: String) = Log.w("NewLogin-VM", msg)
}

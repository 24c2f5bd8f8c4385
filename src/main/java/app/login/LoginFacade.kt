/*
 * Provides static entry points, callable from Java, for the login UI and the login state flow. The
 * view helpers call SessionManager.refresh() before they read the session, so a button's text and
 * visibility follow the latest login state. Cold start, auth failure and logout each launch a
 * coroutine in the host's lifecycleScope. That coroutine passes a LoginState to one LoginBootstrap
 * controller, which every entry point shares. A failure message is first mapped to an AuthReason
 * and then goes down the same path as an auth-invalid event.
 */
package app.login

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.login.bootstrap.BootstrapRunner
import com.hn.library.control.HnUserControl
import kotlinx.coroutines.launch
import mapping.AuthReasonMapper
import session.AuthReason
import session.SessionManager
import setup.LoginInitializer
import store.CredentialStore
import login.LoginModeStore

internal object LoginFacade {

    /**
     * 登录入口按钮的展示状态（LOGIN/LOGOUT/HIDDEN）。
     */
    enum class LoginEntryState {
        LOGIN,
        LOGOUT,
        HIDDEN
    }

    /**
     * 推导当前应展示的登录入口状态：已登录时为退出，可登录时为登录，否则隐藏。
     */
    @JvmStatic
    fun currentLoginState(): LoginEntryState {
        // Refreshing first keeps both checks below from reading a stale session.
        SessionManager.refresh()
        return when {
            // Logged-in is checked first, so a session that is logged in shows LOGOUT even when
            // login is also available.
            SessionManager.isLoggedIn() -> LoginEntryState.LOGOUT
            SessionManager.isLoginAvailable() -> LoginEntryState.LOGIN
            else -> LoginEntryState.HIDDEN
        }
    }

    /**
     * 将 currentLoginState 的结果映射到按钮文案与可见性。
     */
    @JvmStatic
    fun bindLoginState(logoutBtn: TextView?) {
        // A null view makes this a no-op, and the session is not refreshed.
        if (logoutBtn == null) return
        when (currentLoginState()) {
            LoginEntryState.LOGIN -> {
                logoutBtn.visibility = View.VISIBLE
                logoutBtn.setText(com.teamgame.top.R.string.home_side_menu_login)
            }
            LoginEntryState.LOGOUT -> {
                logoutBtn.visibility = View.VISIBLE
                logoutBtn.setText(com.teamgame.top.R.string.setting_logout_confirm_action)
            }
            // GONE also removes the button from layout, not just from sight.
            LoginEntryState.HIDDEN -> logoutBtn.visibility = View.GONE
        }
    }


    /**
     * 已登录时显示视图，否则隐藏。
     */
    @JvmStatic
    fun showIfLoggedIn(logoutBtn: TextView?) {
        if (logoutBtn == null) return
        SessionManager.refresh()
        logoutBtn.visibility = if (SessionManager.isLoggedIn()) View.VISIBLE else View.GONE
    }

    /** 按当前登录方式打开登录界面。 */
    @JvmStatic
    fun showLoginPrompt(host: Activity, message: String? = null, persistOnLoginScreen: Boolean = false) {
        // persistOnLoginScreen is forwarded as forceShow, while the fourth argument is always
        // false.
        BootstrapRunner.startLogin(host, LoginModeStore.getCurrentMode(), message, false, forceShow = persistOnLoginScreen)
    }

    /**
     * 初始化入口。
     */
    @JvmStatic
    fun initialize(application: Application) {
        LoginInitializer.init(application)
    }

    private val reasonMapper = AuthReasonMapper

    /**
     * 冷启动时触发启动流程。
     */
    @JvmStatic
    fun onColdStart(host: Activity, isNewUser: Boolean) {
        LoginLogger.logBootstrap("coldStart isNewUser=$isNewUser")
        (host as LifecycleOwner).lifecycleScope.launch {
            getController().run(app.login.LoginState.Idle.INSTANCE, host)
        }
    }

    /**
     * 更新本地缓存的手机号，并同步给 SessionManager。
     */
    @JvmStatic
    fun saveUserPhone(userPhone: String?) {
        // This flag is cleared on every call, even when the phone is null or blank.
        HnUserControl.getInstance().setAccountLoginMethod(false)
        val loginInfo = HnUserControl.getInstance().loadUserInfo()
        // A null or blank phone leaves the cached user info unchanged, but SessionManager still
        // receives the raw value.
        if (loginInfo != null && !userPhone.isNullOrBlank()) {
            loginInfo.setUser_phone(userPhone)
        }
        SessionManager.updatePhone(userPhone)
    }

    /** 登录或验证失败统一入口，转交给启动控制器。 */
    @JvmStatic
    fun onAuthInvalid(host: Activity, reason: AuthReason, message: String?) {
        LoginLogger.logBootstrapError("onAuthInvalid reason=$reason msg=$message")
        (host as LifecycleOwner).lifecycleScope.launch {
            getController().run(app.login.LoginState.AuthInvalid(reason, message), host)
        }
    }

    /** 登录失败时根据消息映射成 AuthReason 再交由状态机。 */
    @JvmStatic
    fun onLoginFailure(host: Activity, message: String?) {
        LoginLogger.logBootstrapError("onLoginFailure msg=$message")
        onAuthInvalid(host, reasonMapper.map(message), message)
    }

    /** 退出登录，转交给启动控制器。 */
    @JvmStatic
    fun logout(host: Activity) {
        LoginLogger.logBootstrap("logout")
        (host as LifecycleOwner).lifecycleScope.launch {
            // Logout feeds the Active state to the controller.
            getController().run(app.login.LoginState.Active.INSTANCE, host)
        }
    }

    /**
     * 以默认参数打开登录界面的便捷入口。
     */
    @JvmStatic
    fun promptLogin(host: Activity) {
        showLoginPrompt(host)
    }

    /** 清除凭证。 */
    @JvmStatic
    fun clearCredentials() {
        CredentialStore.clear()
    }

    /**
     * Kotlin's default lazy is synchronized, so the first event to arrive creates the single
     * controller.
     */
    private val controllerLazy = lazy { LoginBootstrap() }

    private fun getController(): LoginBootstrap = controllerLazy.value
}

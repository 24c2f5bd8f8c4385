/*
 * Holds in-memory copies of the account kind, the end reason and the token, which refresh reloads
 * from ConfigPrefs. Every write goes to storage first and then calls refresh. snapshot reloads
 * before it reads, while isLoggedIn and getMode use the copies as last loaded.
 */
package session

import android.util.Log
import app.util.ConfigPrefs
import com.seldarel.model.HnLoginModel

/**
 * The signed-in session: user id and tokens in ConfigPrefs (read by the network layer), plus the
 * account kind, the phone and the reason the last session ended.
 */
object SessionManager {
    private const val KEY_KIND = "SESSION_ACCOUNT_KIND"
    private const val KEY_REASON = "SESSION_END_REASON"
    private const val KEY_PHONE = "SESSION_PHONE"

    private var kind = AccountKind.NONE
    private var reason: AuthReason? = null
    private var token = ""

    /** Reloads the session from storage. */
    @JvmStatic
    fun refresh() {
        // A missing or unknown stored name falls back to NONE.
        kind = runCatching { AccountKind.valueOf(ConfigPrefs.getString(KEY_KIND, "NONE")) }.getOrDefault(AccountKind.NONE)
        // An empty stored reason means there is none; markLoggedIn and store write an empty string
        // to clear it.
        reason = ConfigPrefs.getString(KEY_REASON, "").takeIf { it.isNotEmpty() }?.let { AuthReason.valueOf(it) }
        token = ConfigPrefs.getString("TOKEN", "") ?: ""
    }

    fun refreshSession() = refresh()

    fun onTokenRefreshed() = refresh()

    fun snapshot(): SessionSnapshot {
        refresh()
        return SessionSnapshot(kind, token.isNotBlank(), reason)
    }

    fun currentAccountKind(): AccountKind = snapshot().accountKind

    /**
     * A guest with a token is not logged in, so isLoginAvailable is true for guests.
     */
    fun isLoggedIn(): Boolean = token.isNotBlank() && kind == AccountKind.REGISTERED

    fun isLoginAvailable(): Boolean = !isLoggedIn()

    fun getMode(): AccountKind = kind

    fun getSessionMode(): AccountKind = kind

    /** Ends the session for [why]: the token is dropped, the user id and account kind stay. */
    fun recordReason(why: AuthReason) {
        ConfigPrefs.putString(KEY_REASON, why.name)
        // Rewrites the user info with the stored UID and empty chat and access tokens; the stored
        // kind is left as it was.
        ConfigPrefs.saveUserInfo(ConfigPrefs.getString("UID", ""), "", "")
        refresh()
    }

    /** A profile call succeeded with the stored token. */
    fun markLoggedIn() {
        ConfigPrefs.putString(KEY_REASON, "")
        refresh()
    }

    /** Stores a guest (device) login. */
    fun saveSession(model: HnLoginModel) = store(model, AccountKind.GUEST)

    /** Stores an account login; [account] is the phone or name typed in. */
    fun saveLoginModel(model: HnLoginModel, account: String) {
        store(model, AccountKind.REGISTERED)
        updatePhone(account)
    }

    fun updatePhone(phone: String?) {
        // A null phone is stored as an empty string.
        ConfigPrefs.putString(KEY_PHONE, phone.orEmpty())
    }

    fun logEvent(event: String) {
        Log.d("[Login]-session", "$event kind=$kind hasToken=${token.isNotBlank()} reason=$reason")
    }

    private fun store(model: HnLoginModel, accountKind: AccountKind) {
        val d = model.d
        // Missing chat or access tokens are stored as empty strings; the user id is passed on as
        // received.
        ConfigPrefs.saveUserInfo(d.user_id, d.agora?.chat_token.orEmpty(), d.access_token.orEmpty())
        ConfigPrefs.putString(KEY_KIND, accountKind.name)
        // A new login clears any previous end reason.
        ConfigPrefs.putString(KEY_REASON, "")
        refresh()
    }
}

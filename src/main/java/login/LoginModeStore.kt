/*
 * Reads and writes the login mode and the phone in ConfigPrefs; the mode is stored as the enum's
 * name.
 */
package login

import app.util.ConfigPrefs

/**
 * The login screen's mode (verify code or password) and the last phone typed in, kept across starts.
 */
object LoginModeStore {
    enum class LoginMode { SMS, PASSWORD }

    object LoginModeCache {
        private const val KEY_MODE = "LOGIN_MODE"
        private const val KEY_PHONE = "LOGIN_PHONE"

        /**
         * Any value but the exact string "PASSWORD", including no saved value, loads as SMS.
         */
        @JvmStatic
        fun loadMode(): LoginMode =
            if (ConfigPrefs.getString(KEY_MODE, "") == LoginMode.PASSWORD.name) LoginMode.PASSWORD else LoginMode.SMS

        @JvmStatic
        fun saveMode(mode: LoginMode) = ConfigPrefs.putString(KEY_MODE, mode.name)

        /**
         * A null phone is saved as an empty string.
         */
        @JvmStatic
        fun savePhone(phone: String?) = ConfigPrefs.putString(KEY_PHONE, phone.orEmpty())
    }

    /**
     * Returns the LoginModeCache object itself, so Kotlin code can reach its methods through this
     * property.
     */
    val cache get() = LoginModeCache

    @JvmStatic
    fun getCurrentMode(): LoginMode = LoginModeCache.loadMode()

    @JvmStatic
    fun save(mode: LoginMode) = LoginModeCache.saveMode(mode)
}

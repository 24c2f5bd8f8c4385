/*
 * Overwrites the saved user id and both tokens with empty strings, then calls
 * SessionManager.refresh() after the write.
 */
package store

import app.util.ConfigPrefs
import session.SessionManager

/** The stored user id and tokens that requests carry. */
object CredentialStore {
    fun clear() {
        ConfigPrefs.saveUserInfo("", "", "")
        SessionManager.refresh()
    }
}

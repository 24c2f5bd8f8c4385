/*
 * Initialises ConfigPrefs with the application, then refreshes SessionManager; the refresh runs
 * only after the preferences are initialised.
 */
package setup

import android.app.Application
import app.util.ConfigPrefs
import session.SessionManager

/** Loads the stored session when the app starts. */
object LoginInitializer {
    fun init(application: Application) {
        ConfigPrefs.init(application)
        SessionManager.refresh()
    }
}

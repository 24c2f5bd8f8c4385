/*
 * Guards recovery with one atomic flag: the first caller sets it and runs its block, and callers
 * that arrive meanwhile get null at once instead of waiting.
 */
package app.login.recovery

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Lets one auth-invalid recovery run at a time: requests that fail together report together, and
 * only the first report is handled.
 */
object LoginRecovery {
    private val running = AtomicBoolean(false)

    /** Runs [block] unless a recovery is already running; null means it did not run. */
    suspend fun <T> runIfAllowed(block: suspend () -> T): T? {
        if (!running.compareAndSet(false, true)) return null
        try {
            return block()
        } finally {
            // Cleared in finally, so a block that throws or is cancelled still frees the next
            // recovery.
            running.set(false)
        }
    }
}

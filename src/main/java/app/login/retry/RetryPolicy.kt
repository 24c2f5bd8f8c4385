/*
 * The default policy gives 3 attempts, 1000 ms apart.
 */
package app.login.retry

/** How often a failed bootstrap request is tried, and how long to wait between tries. */
interface RetryPolicy {
    fun maxAttempts(): Int

    fun backoffMillis(): Long
}

object DefaultRetryPolicy : RetryPolicy {
    override fun maxAttempts(): Int = 3

    override fun backoffMillis(): Long = 1000L
}

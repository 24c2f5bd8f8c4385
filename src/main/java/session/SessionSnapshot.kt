package session

/**
 * State of the stored session at one moment, read by the bootstrap decider.
 */
data class SessionSnapshot(
    val accountKind: AccountKind,
    val hasCredentials: Boolean,
    val reason: AuthReason?,
) {
    /** No usable token and the session was ended for a registered account or by a logout. */
    val isLoginRequired: Boolean
        get() = !hasCredentials && reason != null &&
            (reason == AuthReason.USER_LOGOUT || accountKind == AccountKind.REGISTERED)
}

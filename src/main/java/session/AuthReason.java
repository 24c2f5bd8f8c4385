/*
 * Stored by name as the session's end reason and cleared on login.
 */
package session;

/**
 * Why a session ended and a login may be needed.
 */
public enum AuthReason {
    TOKEN_EXPIRED,
    USER_LOGOUT
}

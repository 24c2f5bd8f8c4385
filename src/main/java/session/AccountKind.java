/*
 * Stored by name in preferences; a missing or unreadable value reads back as NONE.
 */
package session;

/**
 * Kind of account the stored session belongs to.
 */
public enum AccountKind {
    NONE,
    GUEST,
    REGISTERED
}

/*
 * Enumerates why a cache lookup produced a Miss rather than a Hit.
 */
package app.cache;

public enum MissReason {
    NOT_FOUND,
    READ_TIMEOUT,
    PROVIDER_ERROR
}

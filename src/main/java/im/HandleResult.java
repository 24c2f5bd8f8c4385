/*
 * Two-valued outcome, CONSUMED or PASS, with no behaviour of its own.
 */
package im;

public enum HandleResult {
    CONSUMED,
    PASS
}

/*
 * Chat kind carried in message metadata: either C2C or GROUP.
 */
package im;

public enum ChatType {
    C2C,
    GROUP
}

/*
 * Two values; each RawMessage keeps one to say where the message belongs.
 */
package message;

/** Whether a raw IM message belongs to a one-to-one chat or to a group or room. */
public enum ConversationType {
    C2C,
    GROUP
}

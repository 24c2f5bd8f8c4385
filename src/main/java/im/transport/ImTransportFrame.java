/*
 * Pairs an event name with its data bytes; FrameCodec.encode makes one from a payload and the chat
 * type. The array is stored as given and not copied.
 */
package im.transport;

/** One outbound frame: the vendor event it travels as, and its encoded data. */
public final class ImTransportFrame {
    private final String event;
    private final byte[] data;

    public ImTransportFrame(String event, byte[] data) {
        this.event = event;
        this.data = data;
    }

    public String getEvent() {
        return event;
    }

    public byte[] getData() {
        return data;
    }
}

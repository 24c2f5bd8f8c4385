/*
 * Builds an outbound frame whose event is the chat type's enum name in lower case, and converts
 * between strings and UTF-8 bytes.
 */
package im.transport;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Turns business payloads (UTF-8 JSON) into frames and back. A frame travels as the event named
 * after its chat type ("c2c" or "group"); its data is carried as a string.
 */
public final class FrameCodec {
    public ImTransportFrame encode(byte[] payload, FrameContext context) {
        // Locale.ROOT makes the lower-casing the same on every device; the device's default locale
        // could change some letters, such as "I" under Turkish rules.
        return new ImTransportFrame(context.getChatType().name().toLowerCase(Locale.ROOT), payload);
    }

    public String bytesToString(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }

    public byte[] stringToBytes(String data) {
        return data.getBytes(StandardCharsets.UTF_8);
    }
}

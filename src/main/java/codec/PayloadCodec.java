/*
 * Turns outgoing chat text into its wire form: null becomes an empty string and any other text is
 * returned as it is.
 */
package codec;

/**
 * The public chat text as it goes to the server and into the local echo. The rows that show it
 * (the public chat adapter, through EmojiUtils) read the emoji codes in the plain text, and no
 * reader decodes anything, so the text goes out as typed.
 */
public final class PayloadCodec {
    private PayloadCodec() {
    }

    public static String encode(String text) {
        return text == null ? "" : text;
    }
}

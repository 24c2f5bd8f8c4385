/*
 * Holds one emoji's text code, which is fixed at construction and read back through getText.
 */
package emoji;

/** One emoji of the input panel: its text code, such as "[smile]", which the input renders as an image. */
public class EmojiItem {
    private final String text;

    public EmojiItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}

/*
 * Carries the tapped EmojiItem from the panel to the open input; the item is fixed when the event
 * is made.
 */
package emoji;

/** Posted on the EventBus when an emoji of the input panel is tapped; the open input appends it. */
public class EmojiSelectedEvent {
    private final EmojiItem item;

    public EmojiSelectedEvent(EmojiItem item) {
        this.item = item;
    }

    public EmojiItem getItem() {
        return item;
    }
}

package emoji;

/** Posted on the EventBus when the input panel's delete key is tapped; the open input removes its last emoji or character. */
public class DeleteEmojiEvent {
}

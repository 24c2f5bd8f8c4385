/*
 * Holds an emoji's id and source string as a mutable pair, built either empty and filled by
 * setters or given both values at once.
 */
package com.seldarel.event;

/**
 * Emoji
 */
public class HnEmojiEvent {
    private String emojiId;
    private String emojiSource;

    /**
     * Leaves both fields null until the setters run.
     */
    public HnEmojiEvent() {
    }


    public String getEmojiId() {
        return emojiId;
    }

    public String getEmojiSource() {
        return emojiSource;
    }

    public void setEmojiId(String emojiId) {
        this.emojiId = emojiId;
    }

    public void setEmojiSource(String emojiSource) {
        this.emojiSource = emojiSource;
    }

    public HnEmojiEvent(String emojiId, String emojiSource) {
        this.emojiId = emojiId;
        this.emojiSource = emojiSource;
    }
}

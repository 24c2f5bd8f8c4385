package io.agora.chat;

/**
 * Describes one recall event: who recalled which message in which conversation, plus an optional
 * extension string.
 */
public class RecallMessageInfo {
    public String recallBy;
    public String recallMessageId;
    public ChatMessage recallMessage;
    public String ext;
    public String conversationId;

    /**
     * Fields are public and mutable, so the getters may not reflect construction values if a
     * caller reassigns them.
     */
    public RecallMessageInfo(String recallBy, String recallMessageId, ChatMessage recallMessage, String ext, String conversationId) {
        this.recallBy = recallBy;
        this.recallMessageId = recallMessageId;
        this.recallMessage = recallMessage;
        this.ext = ext;
        this.conversationId = conversationId;
    }

    /**
     *  Get Conversation ID of the recalled message.
     */
    public String getConversationId() {
        return conversationId;
    }

    /**
     * Custom extension of recall operation, can be null.
     */
    public String getExt() {
        return ext;
    }

    /**
     * UserId of the operator who made the recall.
     */
    public String getRecallBy() {
        return recallBy;
    }

    /**
     * Recalled message.
     */
    public ChatMessage getRecallMessage() {
        // The recalled message object as passed to the constructor; no check is made that its ID
        // matches recallMessageId.
        return recallMessage;
    }

    /**
     * ID of the recalled message.
     */
    public String getRecallMessageId() {
        return recallMessageId;
    }

}

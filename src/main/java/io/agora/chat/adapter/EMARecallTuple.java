/*
 * Holds the details of one message recall: who recalled it, the recalled message's id, its
 * conversation id, an extension string and the native recalled message. The constructor sets every
 * field, and each field can be replaced through its setter.
 */
package io.agora.chat.adapter;

import io.agora.chat.ChatMessage;
import io.agora.chat.adapter.message.EMAMessage;

public class EMARecallTuple {

    private String recallBy;
    private String recallMessageId;
    private String conversationId;
    private EMAMessage recallMessage;
    private String ext;

    /**
     * Argument order differs from field order: ext comes before the message, and conversationId
     * comes last.
     */
    public EMARecallTuple(String recallBy, String recallMessageId, String ext, EMAMessage recallMessage, String conversationId) {
        this.recallBy = recallBy;
        this.recallMessageId = recallMessageId;
        this.ext = ext;
        this.recallMessage = recallMessage;
        this.conversationId = conversationId;
    }


    public String getConversationId() {
        return conversationId;
    }

    public String getRecallBy() {
        return recallBy;
    }

    public String getRecallExt() {
        return ext;
    }

    /**
     * Each call wraps the stored native message in a new ChatMessage. A null stored message gives
     * null instead of a wrapper.
     */
    public ChatMessage getRecallMessage() {
        if (recallMessage == null) {
            return null;
        }
        return new ChatMessage(recallMessage);
    }

    public String getRecallMessageId() {
        return recallMessageId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setRecallBy(String recallBy) {
        this.recallBy = recallBy;
    }

    public void setRecallExt(String ext) {
        this.ext = ext;
    }

    /**
     * Takes the native message type, which getRecallMessage wraps when it is read.
     */
    public void setRecallMessage(EMAMessage recallMessage) {
        this.recallMessage = recallMessage;
    }

    public void setRecallMessageId(String recallMessageId) {
        this.recallMessageId = recallMessageId;
    }
}

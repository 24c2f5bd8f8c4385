package io.agora.chat;

import io.agora.chat.adapter.EMAMessageStatistics;
import io.agora.chat.adapter.EMAStatisticsManager;

/**
 * Every query is passed straight through to the wrapped statistics object; this class holds no
 * state of its own.
 */
public class ChatStatisticsManager extends EMBase<EMAStatisticsManager> {

    public ChatClient mClient;

    public ChatStatisticsManager(ChatClient client, EMAStatisticsManager emaObject) {
        this.emaObject = emaObject;
        this.mClient = client;
    }

    /**
     * Searches total count of all the messages satisfying given conditions.
     * @param searchDirection The direction for searching message.
     * @param searchType      The type of message to search for.
     * @return total count of all the messages.
     */
    public int getMessageCount(long timeStamp, long maxCount, SearchMessageDirect searchDirection, SearchMessageType searchType) {
        // Enums are sent as their indexes, so ALL goes over as 100 rather than the next ordinal.
        return emaObject.searchMsgStatisticsNumber(timeStamp, maxCount, searchDirection.getIndex(), searchType.getIndex());
    }

    /**
     * Searches total size of files of all the messages satisfying given conditions.
     * @param searchDirection The direction for searching message.
     * @param searchType      The type of message to search for.
     * @return total size of files of all the messages.
     */
    public long getMessageSize(long timeStamp, long maxCount, SearchMessageDirect searchDirection, SearchMessageType searchType) {
        return emaObject.searchMsgStatisticsSize(timeStamp, maxCount, searchDirection.getIndex(), searchType.getIndex());
    }

    /**
     * Gets the message statistics
     * @param msgId The message ID.
     * @return The message statistics, or null if none exist.
     */
    public MessageStatistics getMessageStatistics(String msgId) {
        // A null result from the lookup is passed on as null instead of an empty wrapper.
        EMAMessageStatistics emaStatistics = emaObject.getMsgStatistics( msgId);
        if (null != emaStatistics) {
            return new MessageStatistics(emaStatistics);
        }
        return null;
    }

    /**
     * Removes the message statistics before the specified time.
     * @return True, this is succeed.
     *        False,  this is failed.
     */
    public boolean removeMessagesBeforeTime(long timeStamp) {
        return emaObject.removeMsgStatisticsBeforeTime(timeStamp);
    }

    /**
     * Index values are fixed per constant and must stay in step with what the statistics object
     * expects; reordering the constants changes nothing, but changing a number does.
     */
    public enum SearchMessageDirect {
        SEND(0),
        RECEIVE(1),
        ALL(100);

        private final int index;

        SearchMessageDirect(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    /**
     * ALL uses 100, leaving 8 to 99 unused between the specific types and the catch-all.
     */
    public enum SearchMessageType {
        TXT(0),
        IMAGE(1),
        VIDEO(2),
        LOCATION(3),
        VOICE(4),
        FILE(5),
        CMD(6),
        CUSTOM(7),
        ALL(100);

        private final int index;

        SearchMessageType(int i) {
            this.index = i;
        }

        public int getIndex() {
            return index;
        }
    }
}

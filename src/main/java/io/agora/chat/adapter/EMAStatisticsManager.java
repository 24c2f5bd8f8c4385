package io.agora.chat.adapter;

/**
 * Java entry point for message data statistics; each public method forwards its arguments
 * unchanged to its native counterpart and returns that result.
 */
public class EMAStatisticsManager extends EMABase {
    // message statistics

    /**
     * \~chinese
     *
     * 获取该消息下的数据相关统计详情
     *
     * @param msgId    message id
     * @return  EMAMessageStatistics object
     *
     * \~english
     * Gets the details of the data statistics of the message.
     *
     * @param msgId    message id
     * @return  EMAMessageStatistics object
     */
    public EMAMessageStatistics getMsgStatistics(String msgId) {
        return nativeGetMsgStatistics(msgId);
    }

    /**
     * \~chinese
     * 搜索多媒体消息（语音，视频）的时长
     *
     * 返回值为 UTC 单位为 ms。
     * \note
     * 该接口为同步接口，会有 IO 操作必须在子线程使用。
     *
     * @param startTime       创建的起始时间
     * @param endTime         创建的截止时间
     * @param msgType         消息类型, EMAMessage::Type
     * @param chatType        会话类型，EaseNativeConversationType
     * @return  time
     *
     * \~english
     * Search the duration of multimedia messages (voice, video).
     *
     * @param startTime             The start time of creation.
     * @param endTime               The deadline for creation.
     * @param msgType               Message type, EMAMessage::Type
     * @param chatType              Chat type, EaseNativeConversationType.
     * @return  time
     *
     * \~ note
     * This interface is synchronous. The IO operation must be performed in a subthread.
     */
    public long searchMsgStatisticsSize(long startTime, long endTime, int msgType, int chatType) {
        // The start and end times bound message creation time, and the result is a total duration
        // in milliseconds. Call this off the main thread because it performs synchronous IO.
        return nativeSearchMsgStatisticsSize(startTime, endTime, msgType, chatType);
    }

    /**
     * \~chinese
     * 搜索消息数量
     *
     * \note
     * 该接口为同步接口，会有 IO 操作必须在子线程使用。
     *
     * @param startTime       创建的起始时间
     * @param endTime         创建的截止时间
     * @param msgType         消息类型, EMAMessage::Type
     * @param chatType        会话类型，EaseNativeConversationType
     * @return  number
     *
     * \~english
     * Search the number of messages.
     *
     * @param startTime             The start time of creation.
     * @param endTime               The deadline for creation.
     * @param msgType               Message type, EMAMessage::Type
     * @param chatType              Chat type, EaseNativeConversationType.
     * @return  number
     *
     * \~ note
     * This interface is synchronous. The IO operation must be performed in a subthread.
     */
    public int searchMsgStatisticsNumber(long startTime, long endTime, int msgType, int chatType) {
        // Uses the same filters as the duration search but returns a count. The IO is synchronous,
        // so keep this off the main thread.
        return nativeSearchMsgStatisticsNumber(startTime, endTime, msgType, chatType);
    }

    /**
     * \~chinese
     * 删除数据统计
     *
     * \note
     * 该接口为同步接口，会有 IO 操作必须在子线程使用。
     *
     * @param time       删除该时间之前的数据统计，UTC 毫秒
     * @return  返回是否成功
     *
     * \~english
     * Clear data statistics.
     *
     * @param time        Data statistics before the time, millsecond
     * @return  returns whether it is successful
     *
     * \~ note
     * This interface is synchronous. The IO operation must be performed in a subthread.
     */
    public boolean removeMsgStatisticsBeforeTime(long time) {
        // Removes only statistics older than the given UTC millisecond time. It returns the native
        // success flag and blocks on IO.
        return nativeRemoveMsgStatisticsBeforeTime(time);
    }

    /// message statistics

    public native boolean nativeRemoveMsgStatisticsBeforeTime(long time);
    public native int nativeSearchMsgStatisticsNumber(long startTime, long endTime, int msgType, int chatType);
    public native long nativeSearchMsgStatisticsSize(long startTime, long endTime, int msgType, int chatType);
    public native EMAMessageStatistics nativeGetMsgStatistics(String msgId);
}

package io.agora;

import io.agora.chat.ChatMessage;
import io.agora.chat.GroupReadAck;
import io.agora.chat.MessagePinInfo;
import io.agora.chat.MessageReactionChange;
import io.agora.chat.RecallMessageInfo;

import java.util.List;

import org.json.JSONException;

/**
 * Listener for incoming messages and changes to messages. Only onMessageReceived declares
 * JSONException, so JSON parsing in the other callbacks must catch its own checked exceptions.
 * Each method here is abstract, so every implementation must override all of them, including the
 * deprecated onMessageRecalled, even if it does nothing. Several callbacks deliver lists of
 * messages, so a handler should work through the whole batch instead of reading only the first
 * element. As the existing notes say, callbacks run off the UI thread, so UI updates must be
 * posted to the main thread. The onMessageChanged change argument is typed only as Object, so
 * handlers have to check its type before casting. For recalls, prefer onMessageRecalledWithExt,
 * which carries RecallMessageInfo. For pins, the conversationId meaning depends on chat type: the
 * sender ID in one-to-one chats, and the conversation ID in groups.
 */
public interface MessageListener {
    
    /**
     * 当收到新的文本、图片、语音等普通消息时，SDK 会调用此回调。
     * <p>此回调会在非 UI 线程中被调用，如需在监听器中更新 UI，请确保切换到 UI 线程。
     *
     * @param messages 新收到的消息
     */
    void onMessageReceived(List<ChatMessage> messages) throws JSONException;

    /** 当收到新的命令透传消息时，SDK 会调用此回调。
     * <p>IMPORTANT:</p>一般而言，你可以忽略这条通知来减少干扰，但如果你需要实现相关 UI 操作，以下事项可能需要你留意：
     * (1) 在某些设备上，此回调可能早于会话列表提供会话，这可能会导致未知会话出现异常。
     * (2) 此回调接收的消息属于命令消息，其中往往不会穿插文本消息，命令消息的 action 通常是你和消息发送着之间的定义。
     * <br>此回调会在非 UI 线程中被调用，如需在监听器中更新 UI，请确保切换到 UI 线程。
     *
     * @param messages 新收到的消息
     */
    void onCmdMessageReceived(List<ChatMessage> messages);

    /**
     * 当收到对方发送的已读回执时，SDK 会调用此回调。
     * <br>此回调会在非 UI 线程中被调用，如需在监听器中更新 UI，请确保切换到 UI 线程。
     *
     * @param messages 被对方阅读的消息。
     */
    void onMessageRead(List<ChatMessage> messages);

    /** 当收到对方发送的群组消息已读回执时，SDK 会调用此回调。
     * <br>此回调会在非 UI 线程中被调用，如需在监听器中更新 UI，请确保切换到 UI 线程。
     *
     * @param list 已读消息的已读回执。
     */
    void onGroupMessageRead(List<GroupReadAck> list);

    /** 当收到对方发送的消息投递回执时，SDK 会调用此回调。
     * <br>此回调会在非 UI 线程中被调用，如需在监听器中更新 UI，请确保切换到 UI 线程。
     *
     * @param messages 已送达对端的消息。
     */
    void onMessageDelivered(List<ChatMessage> messages);

    /**
     * Callback of group message read receipt, the group admin will receive the group message read receipt sent by each group member.
     * <br>The callback function is called in the non-UI thread. If you want to update the UI in the listener, make sure to switch to the UI thread.
     *
     */
    void onReadAckForGroupMessageUpdated();

    /**
     * 当接收到消息回撤事件时，SDK会调用此回调。
     * <br>此回调会在非 UI 线程中被调用，如需在监听器中更新 UI，请确保切换到 UI 线程。
     *
     * @param messages 撤回动作的事件消息 （注意: 撤回动作的事件消息不是被撤回的消息，而是一条新消息）。
     * @deprecated 该方法不再支持携带 attribute。 你可以使用 {@link #onMessageRecalledWithExt(List)} 代替。
     */
    @Deprecated
    void onMessageRecalled(List<ChatMessage> messages);

    /**
     * 当接收到消息撤回事件时，SDK会调用此回调。
     * <br>此回调会在非 UI 线程中被调用，如需在监听器中更新 UI，请确保切换到 UI 线程。
     *
     * @param info 包括被撤回的消息 ID，撤回的消息类型 ID，发送者 ID。
     */
    void onMessageRecalledWithExt(List<RecallMessageInfo> info);
    
    /**
     * 当有消息发生变化时，SDK 会调用此回调。<br>
     * 举例来说，一条带后缀的消息发出后，你可以在此回调中收到已发送的消息实体；
     * 待对方收到此消息后，你也可以在此回调中收到已读回执的实体。
     * <br>也可以在调用 chatMessage.setMessageStatusCallback 后，在设置消息发送状态回调。
     * <br>此回调会在非 UI 线程中被调用，如需在监听器中更新 UI，请确保切换到 UI 线程。
     *
     * @param item 发生变化的消息，它可以是你已发送的消息，或者收到的消息，也可能是你还没来得及阅读的群消息。
     * @param object 此消息对应的改变类型列表。
     */
    void onMessageChanged(ChatMessage item, Object object);

    /**
     * [BETA] 当接收到消息编辑事件时，SDK 会调用此回调。
     * <br>此回调会在非 UI 线程中被调用，如需在监听器中更新 UI，请确保切换到 UI 线程。
     *
     * @param message 被编辑的消息。
     * @param operator 消息编辑者的用户 ID。
     * @param operationTime 消息编辑的操作时间，Unix 时间戳，单位为毫秒。
     */
    void onMessageContentChanged(ChatMessage message, String operator, long operationTime);

    /**
     * [beta] 当收到 Reaction 变化通知时，SDK 会调用此回调。
     * 此回调会在非 UI 线程中被调用，如需在监听器中更新 UI，请确保切换到 UI 线程。
     *
     * @param messageReactionChanges 表示收到表情变化的消息列表，如 {@link MessageReactionChange}。 
     */
    void onReactionChanged(List<MessageReactionChange> messageReactionChanges);

    /**
     * 当接收到消息置顶事件时，SDK 会调用此回调。
     * 该回调在非 UI 线程中被调用，如需在监听器中更新 UI，请确保切换至 UI 线程。
     *
     * @param messageId 置顶消息的 ID（字符串类型）。
     * @param conversationId 
     *        - 若为单聊消息，为该消息发送方的用户 ID（字符串类型）；
     *        - 若为群聊消息，为该消息的会话 ID（字符串类型）。
     * @param pinOperation 消息置顶操作类型。包括 {@link MessagePinInfo.PinOperation#PIN} 以及 {@link MessagePinInfo.PinOperation#UNPIN}。
     *        如果你第一次调用此接口成功置顶消息，回调中的操作类型为 PIN。
     *        如果你再次调用此接口取消置顶，回调中的操作类型为 UNPIN。
     * @param pinInfo 消息置顶信息，参见 {@link MessagePinInfo}。
     */
    void onMessagePinChanged(String messageId, String conversationId, MessagePinInfo.PinOperation pinOperation, MessagePinInfo pinInfo);
}

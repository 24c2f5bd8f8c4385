/*
 * Thin adapters over ImMessageApi that turn its send callbacks into two smaller app-level
 * interfaces. send passes on only the send result and stranger flag on success, and the code,
 * description and retry flag on failure; the message objects are dropped. sendRoomMessage reduces
 * a room send to a message id and a timestamp. Both accept a null callback, and results are then
 * thrown away.
 */
package app.im;

import com.calnotix.chatui.enity.MessageInfo;

import kotlin.jvm.internal.Intrinsics;
import imapi.ImMessageApi;
import im.transport.SendResult;

public final class PrivateMsgSender {
    public static void send(String peerUserId, MessageInfo messageInfo, SendCallback callback) {
        Intrinsics.checkNotNullParameter(peerUserId, "peerUserId");
        Intrinsics.checkNotNullParameter(messageInfo, "messageInfo");
        ImMessageApi.sendChat(peerUserId, messageInfo, new ImMessageApi.SendCallback() {
            @Override
            public void onSuccess(MessageInfo messageInfo, SendResult sendResult, String isStranger) {
                Intrinsics.checkNotNullParameter(messageInfo, "messageInfo");
                Intrinsics.checkNotNullParameter(isStranger, "isStranger");
                // The MessageInfo handed back is not passed on, so callers keep their own
                // reference.
                if (callback != null) {
                    callback.onSuccess(sendResult, isStranger);
                }
            }

            @Override
            public void onFailure(int code, String desc, SendResult sendResult, MessageInfo pendingInfo, boolean retryable) {
                Intrinsics.checkNotNullParameter(desc, "desc");
                if (callback != null) {
                    // The failing SendResult and the pending MessageInfo are dropped; only the
                    // retryable flag tells the caller whether to resend.
                    callback.onFailure(code, desc, retryable);
                }
            }
        });
    }

    public static void sendRoomMessage(String roomId, String json, RoomMessageCallback callback) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        Intrinsics.checkNotNullParameter(json, "json");
        ImMessageApi.sendRoom(roomId, json, new ImMessageApi.RoomSendCallback() {
            @Override
            public void onSuccess(SendResult sendResult) {
                if (callback != null) {
                    String mid;
                    // A null result or a null id becomes "", and a null result gives timestamp 0,
                    // so onSuccess never receives a null id.
                    mid = sendResult != null ? sendResult.getMsgId() : null;
                    String resolvedMid = mid == null ? "" : mid;
                    callback.onSuccess(resolvedMid, sendResult != null ? sendResult.getTimestamp() : 0L);
                }
            }

            @Override
            public void onFailure(int code, String desc) {
                Intrinsics.checkNotNullParameter(desc, "desc");
                if (callback != null) {
                    callback.onFailure(code, desc);
                }
            }
        });
    }

    /**
     * Result contract for sendRoomMessage; messageId is empty when the result carried no id.
     */
    public interface RoomMessageCallback {
        void onFailure(int code, String desc);

        void onSuccess(String messageId, long timestamp);
    }

    /**
     * Result contract for send; the stranger flag arrives as the string the API supplied.
     */
    public interface SendCallback {
        void onFailure(int code, String desc, boolean retryable);

        void onSuccess(SendResult sendResult, String isStranger);
    }

}

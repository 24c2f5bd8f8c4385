/*
 * Both send paths first check MessagingSdk.isInitialized and fail at once with NOT_READY when it
 * returns false. sendChat wraps the message in a JSON envelope of type, an empty msg and data,
 * then sends the envelope with sendToPeer. sendRoom splits the caller's JSON into type and data
 * and sends them to a ROOM session. Vendor errors are passed on with their code, and a null
 * message becomes an empty string.
 */
package imapi;

import com.calnotix.chatui.enity.MessageInfo;
import com.hjq.gson.factory.GsonFactory;

import org.json.JSONObject;

import app.messaging.MessagingSdk;
import im.ImSessionRef;
import im.ResultCallback;
import im.SessionKind;
import im.transport.SendResult;
import kotlin.text.Charsets;

/**
 * Sends the app's private and room messages through the IM runtime (MessagingSdk): a private
 * message goes to the peer as a "privateMsg" frame whose data is the message's IMMessageImpl; a
 * room message is the caller's JSON, sent to the room's session.
 */
public final class ImMessageApi {

    /**
     * onFailure returns the pending MessageInfo and says whether sending it again may succeed;
     * every call made here passes a null sendResult.
     */
    public interface SendCallback {
        void onSuccess(MessageInfo messageInfo, SendResult sendResult, String isStranger);

        void onFailure(int code, String desc, SendResult sendResult, MessageInfo pendingInfo, boolean retryable);
    }

    public interface RoomSendCallback {
        void onSuccess(SendResult sendResult);

        void onFailure(int code, String desc);
    }

    /** The code given when the IM runtime is not started yet; the message may be sent again later. */
    public static final int NOT_READY = -1;

    private ImMessageApi() {
    }

    public static void sendChat(String peerUserId, MessageInfo messageInfo, SendCallback callback) {
        if (!MessagingSdk.isInitialized()) {
            // retryable is true here because the runtime may start later, and the same message can
            // then be sent.
            callback.onFailure(NOT_READY, "IM not ready", null, messageInfo, true);
            return;
        }
        final String payload;
        try {
            JSONObject envelope = new JSONObject();
            // A message with no type of its own is sent as "privateMsg".
            envelope.put("type", messageInfo.getType() == null ? "privateMsg" : messageInfo.getType());
            envelope.put("msg", "");
            // Gson turns the message into a string, which is then parsed back so that data nests
            // as a JSON object and not as a quoted string.
            envelope.put("data", new JSONObject(GsonFactory.getSingletonGson().toJson(messageInfo.getImMessage())));
            payload = envelope.toString();
        } catch (Exception e) {
            // A failure while building the envelope also uses NOT_READY, but retryable is false,
            // because building the same message again would fail the same way.
            callback.onFailure(NOT_READY, String.valueOf(e.getMessage()), null, messageInfo, false);
            return;
        }
        MessagingSdk.INSTANCE.getSend().sendToPeer(peerUserId, payload, new ResultCallback<SendResult>() {
            @Override
            public void onSuccess(SendResult data) {
                // The result is rebuilt with the vendor's id and time plus the UTF-8 bytes of the
                // envelope that was sent.
                SendResult result = new SendResult(data.getMsgId(), data.getTimestamp(), payload.getBytes(Charsets.UTF_8));
                String stranger = messageInfo.getImMessage() == null ? null : messageInfo.getImMessage().getIs_stranger();
                // A missing message or stranger flag becomes an empty string, so onSuccess never
                // receives null for it.
                callback.onSuccess(messageInfo, result, stranger == null ? "" : stranger);
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(code, message == null ? "" : message, null, messageInfo, true);
            }
        });
    }

    public static void sendRoom(String roomId, String json, RoomSendCallback callback) {
        if (!MessagingSdk.isInitialized()) {
            callback.onFailure(NOT_READY, "IM not ready");
            return;
        }
        try {
            // JSON that can't be parsed throws here, as does anything the send call throws at
            // once; both end in onFailure with NOT_READY and the exception's message.
            JSONObject root = new JSONObject(json);
            String type = root.optString("type");
            // A missing or non-object data is sent as an empty object; a missing type is sent as
            // an empty string, which is optString's default.
            JSONObject data = root.optJSONObject("data");
            MessagingSdk.INSTANCE.getSend().send(new ImSessionRef(SessionKind.ROOM, roomId, null),
                    type, data == null ? new JSONObject() : data, new ResultCallback<SendResult>() {
                        @Override
                        public void onSuccess(SendResult data) {
                            callback.onSuccess(data);
                        }

                        @Override
                        public void onError(int code, String message) {
                            callback.onFailure(code, message == null ? "" : message);
                        }
                    });
        } catch (Exception e) {
            callback.onFailure(NOT_READY, String.valueOf(e.getMessage()));
        }
    }
}

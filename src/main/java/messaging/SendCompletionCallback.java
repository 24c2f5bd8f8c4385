/*
 * Runs after connection.reconnect and picks the send path from the session kind. One-to-one
 * sessions go to sendC2c, and every other kind goes through dispatchByType with a group id.
 */
package messaging;

import im.ImSessionRef;
import im.ResultCallback;
import im.transport.SendResult;

import kotlin.Unit;

import org.json.JSONObject;

public final class SendCompletionCallback implements ResultCallback<Unit> {
    public final ImSessionRef sessionRef;
    public final ChatMessageSender sender;
    public final JSONObject envelope;
    public final ResultCallback<SendResult> callback;
    public final byte[] payload;

    public SendCompletionCallback(ImSessionRef sessionRef, ChatMessageSender sender, JSONObject envelope, ResultCallback<SendResult> callback, byte[] payload) {
        this.sessionRef = sessionRef;
        this.sender = sender;
        this.envelope = envelope;
        this.callback = callback;
        this.payload = payload;
    }

    public void onSuccess(Unit data) {
        switch (sessionRef.getKind()) {
            case C2C:
                // For C2C the business key serves as the peer user id, and the envelope is
                // serialized again at this point.
                sender.sendC2c(sessionRef.getBusinessKey(),
                        envelope.toString(), callback);
                break;
            default:
                // The group id comes from the session reference first and otherwise from a
                // registry lookup by routing key. It may still be null, in which case
                // GroupSendCallback tries the lookup again.
                String groupId = sessionRef.getGroupId();
                if (groupId == null) {
                    ImSessionRef ref = sender.session.getRegistry().findByRoutingKey(sessionRef.getRoutingKey());
                    groupId = ref != null ? ref.getGroupId() : null;
                }
                sender.dispatchByType(sessionRef, groupId, payload, callback);
                break;
        }
    }

    public void onError(int code, String message) {
        // A reconnect failure is passed on unchanged, and nothing is sent.
        if (callback != null) {
            callback.onError(code, message);
        }
    }
}

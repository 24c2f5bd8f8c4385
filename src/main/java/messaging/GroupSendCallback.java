/*
 * Runs once group session preparation has succeeded. It resolves the target group id, encodes the
 * payload as a group frame and sends it through the sender's transport with a traced callback.
 */
package messaging;

import torvania.ImStage;
import torvania.TraceDispatcher;

import im.ChatType;
import im.ImSessionRef;
import im.ResultCallback;
import im.transport.FrameContext;
import im.transport.ImTransportFrame;
import im.transport.SendResult;

import kotlin.Unit;

import kotlin.text.StringsKt;

public final class GroupSendCallback implements ResultCallback<Unit> {
    public final String groupId;
    public final ChatMessageSender sender;
    public final ImSessionRef sessionRef;
    public final ResultCallback<SendResult> callback;
    public final byte[] payload;
    public GroupSendCallback(String groupId, ChatMessageSender sender, ImSessionRef sessionRef, ResultCallback<SendResult> callback, byte[] payload) {
        this.groupId = groupId;
        this.sender = sender;
        this.sessionRef = sessionRef;
        this.callback = callback;
        this.payload = payload;
    }
    public void onSuccess(Unit data) {
        // A group id passed in wins. When it is null, the registry is searched by the session's
        // routing key at the moment this callback fires.
        String resolved = groupId;
        if (resolved == null) {
            ImSessionRef ref = sender.session.getRegistry().findByRoutingKey(sessionRef.getRoutingKey());
            resolved = ref != null ? ref.getGroupId() : null;
        }
        // An empty or whitespace-only id, such as " ", fails with code -1 and sends nothing.
        if (resolved == null || StringsKt.isBlank(resolved)) {
            if (callback != null) callback.onError(-1, "groupId missing");
            return;
        }
        ImTransportFrame frame = sender.codec.encode(payload,
                new FrameContext(ChatType.GROUP, resolved));
        TraceDispatcher.emit$default(sender.trace, ImStage.SEND, "group send groupId=" + resolved, sessionRef, "", null, null, 48, null);
        // The shared wrapper from the sender records the outcome in the trace before telling the
        // caller.
        sender.transport.sendGroupMessage(resolved, frame, sender.wrapSendCallback(sessionRef, callback));
    }
    /**
     * A failed preparation step is reported with its own code and message, and nothing is sent.
     */
    public void onError(int code, String message) {
        if (callback != null) callback.onError(code, message);
    }
}

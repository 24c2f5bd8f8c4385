/*
 * Sends chat payloads over the IM transport, always making sure the connection is up first. send
 * wraps the data in a JSON envelope and calls connection.reconnect with a SendCompletionCallback.
 * That callback sends one-to-one messages through sendC2c and group messages through
 * dispatchByType. dispatchByType prepares the session for its kind and then hands the send to
 * GroupSendCallback. Every transport send is wrapped by wrapSendCallback, which records a trace
 * event before passing the result on to the caller's callback, which may be null.
 */
package messaging;

import torvania.ImStage;
import torvania.TraceDispatcher;

import im.ChatType;
import im.ImSessionRef;
import im.ResultCallback;
import im.SessionKind;
import im.transport.FrameCodec;
import im.transport.FrameContext;
import im.transport.ImTransport;
import im.transport.ImTransportFrame;
import im.transport.SendResult;

import chat.ChatConnectionApi;

import session.SessionController;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.text.Charsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChatMessageSender implements ChatSender {

    public final ImTransport transport;
    public final FrameCodec codec;
    public final ChatConnectionApi connection;
    public final SessionController session;
    public final TraceDispatcher trace;

    public ChatMessageSender(ImTransport transport, FrameCodec codec,
                             ChatConnectionApi connection,
                             SessionController session,
                             TraceDispatcher trace) {
        this.transport = transport;
        this.codec = codec;
        this.connection = connection;
        this.session = session;
        this.trace = trace;
    }

    @Override
    public void send(final ImSessionRef sessionRef,
                     final String frameType, final JSONObject data,
                     final ResultCallback<SendResult> callback)
            throws JSONException {
        // The envelope carries the frame type, an empty msg field and the caller's data.
        JSONObject envelope = new JSONObject();
        envelope.put("type", frameType);
        envelope.put("msg", "");
        envelope.put("data", data);
        String text = envelope.toString();
        // These bytes are taken now and used for group sends. The C2C branch instead serializes
        // the envelope again once the connection is ready.
        byte[] payload = text.getBytes(Charsets.UTF_8);
        connection.reconnect(new SendCompletionCallback(sessionRef, this, envelope, callback, payload));
    }

    @Override
    public void sendToPeer(final String peerUserId, final String payloadJson,
                           final ResultCallback<SendResult> callback) {
        // The reconnect must succeed before the message is sent. A reconnect error goes straight
        // to the caller with its code and message.
        connection.reconnect(new ResultCallback<Unit>() {
            @Override
            public void onSuccess(Unit data) {
                sendC2c(peerUserId, payloadJson, callback);
            }
            @Override
            public void onError(int code, String message) {
                if (callback != null) callback.onError(code, message);
            }
        });
    }

    // Prepares the session for its kind, then sends the payload to the group.
    public final void dispatchByType(final ImSessionRef sessionRef,
                                     final String groupId,
                                     final byte[] payload,
                                     final ResultCallback<SendResult> callback) {
        Function1<ResultCallback<Unit>, Unit> isLive;
        // ROOM and HOT_CHAT preparation are keyed by the session's business key, while BROADCAST
        // preparation takes no key. C2C needs no preparation and goes on at once. Any other kind
        // throws.
        switch (sessionRef.getKind()) {
            case ROOM:
                isLive = new Function1<ResultCallback<Unit>, Unit>() {
                    @Override
                    public Unit invoke(ResultCallback<Unit> cb) {
                        session.ensureRoomReady(sessionRef.getBusinessKey(), cb);
                        return Unit.INSTANCE;
                    }
                };
                break;
            case HOT_CHAT:
                isLive = new Function1<ResultCallback<Unit>, Unit>() {
                    @Override
                    public Unit invoke(ResultCallback<Unit> cb) {
                        session.ensureHotChatReady(sessionRef.getBusinessKey(), cb);
                        return Unit.INSTANCE;
                    }
                };
                break;
            case BROADCAST:
                isLive = new Function1<ResultCallback<Unit>, Unit>() {
                    @Override
                    public Unit invoke(ResultCallback<Unit> cb) {
                        session.ensureBroadcastReady(cb);
                        return Unit.INSTANCE;
                    }
                };
                break;
            case C2C:
                isLive = ImmediateSuccessCallback.INSTANCE;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The chosen step calls GroupSendCallback when it finishes. On success it sends the
        // payload; on failure it passes the error on.
        isLive.invoke(new GroupSendCallback(groupId, this, sessionRef, callback, payload));
    }

    public final void sendC2c(final String peerUserId, final String payloadJson,
                              final ResultCallback<SendResult> callback) {
        byte[] payload = payloadJson.getBytes(Charsets.UTF_8);
        // The frame is addressed to the peer user id with the C2C chat type.
        ImTransportFrame frame = codec.encode(payload,
                new FrameContext(ChatType.C2C, peerUserId));
        ImSessionRef ref = new ImSessionRef(SessionKind.C2C, peerUserId, null, 4, null);
        TraceDispatcher.emit$default(trace, ImStage.SEND, "c2c send peer=" + peerUserId, ref, null, null, null, 56, null);
        transport.sendChatMessage(peerUserId, frame, wrapSendCallback(ref, callback));
    }

    /**
     * Lets success and error results show up in the trace with this session reference before the
     * caller sees them. A success is recorded with its message id, and an error with its message
     * and code.
     */
    public final ResultCallback<SendResult> wrapSendCallback(final ImSessionRef ref,
                                                             final ResultCallback<SendResult> callback) {
        return new ResultCallback<SendResult>() {
            @Override
            public void onSuccess(SendResult data) {
                TraceDispatcher.emit$default(trace, ImStage.SEND, "ok msgId=" + data.getMsgId(), ref, null, null, null, 56, null);
                if (callback != null) callback.onSuccess(data);
            }
            @Override
            public void onError(int code, String message) {
                TraceDispatcher.emit$default(trace, ImStage.SEND, message, ref, null, code, null, 40, null);
                if (callback != null) callback.onError(code, message);
            }
        };
    }
}

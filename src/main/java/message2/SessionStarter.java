/*
 * start registers onFrame as the transport's handler, so no frame is handled before start is
 * called. Each frame's payload is read as a JSON wrapper, and its params.data string becomes the
 * bytes that MessageParser turns into an ImEnvelope. The envelope is then dispatched on a
 * coroutine in this object's own scope. A frame that yields no envelope is reported to the trace
 * at the PARSE stage and then dropped.
 */
package message2;

import im.ImEnvelope;
import im.dispatch.DefaultMessageRouter;
import im.dispatch.TargetRouter;
import im.transport.FrameCodec;
import im.transport.ImTransport;
import im.transport.ImTransportInboundFrame;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.SupervisorKt;

import org.json.JSONObject;

import torvania.ImStage;
import torvania.TraceDispatcher;

/**
 * The inbound side: takes each frame from the transport, decodes the business JSON its "data"
 * param carries, parses it into an envelope and hands that to the router, off the caller's thread.
 */
public final class SessionStarter {
    private final ImTransport transport;
    private final FrameCodec codec;
    private final MessageParser parser;
    private final ChatFlagResolver flagResolver;
    private final TargetRouter targetRouter;
    private final DefaultMessageRouter router;
    private final TraceDispatcher trace;
    private final CoroutineScope scope;

    public SessionStarter(ImTransport transport, FrameCodec codec, MessageParser parser, ChatFlagResolver flagResolver,
                          TargetRouter targetRouter, DefaultMessageRouter router, TraceDispatcher trace,
                          CoroutineDispatcher dispatcher) {
        this.transport = transport;
        this.codec = codec;
        this.parser = parser;
        this.flagResolver = flagResolver;
        this.targetRouter = targetRouter;
        this.router = router;
        this.trace = trace;
        // SupervisorJob keeps one failed dispatch from cancelling the scope, so later frames are
        // still dispatched; the given dispatcher decides which thread runs them.
        this.scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(dispatcher));
    }

    public void start() {
        // A Kotlin Function1 has to return a value, so the Java lambda returns Unit.INSTANCE.
        transport.setMessageHandler(frame -> {
            onFrame(frame);
            return Unit.INSTANCE;
        });
    }

    private void onFrame(ImTransportInboundFrame frame) {
        String data;
        try {
            JSONObject wrapper = new JSONObject(new String(frame.getPayload(), StandardCharsets.UTF_8));
            JSONObject params = wrapper.optJSONObject("params");
            // A wrapper without params gives an empty data, and optString also returns an empty
            // string when data is missing.
            data = params == null ? "" : params.optString("data");
        } catch (Exception e) {
            // A payload that isn't JSON ends up here with an empty data, and the frame is then
            // dropped below.
            data = "";
        }
        // When data is empty the parser is not called, so envelope stays null.
        ImEnvelope envelope = data.isEmpty() ? null : parser.parseEnvelope(frame, codec.stringToBytes(data));
        if (envelope == null) {
            trace.emit(ImStage.PARSE, "dropped unreadable frame from " + frame.getPeerOrGroupId(), null, null, null, Collections.emptyMap());
            return;
        }
        // router.dispatch is a suspend function, so it runs inside the launched coroutine with
        // that coroutine's continuation, off the transport's calling thread.
        BuildersKt.launch(scope, scope.getCoroutineContext(), CoroutineStart.DEFAULT,
                (s, continuation) -> router.dispatch(envelope, continuation));
    }
}

/*
 * Turns envelopes of type privateMsg into MessageInfo objects and posts them on the default
 * EventBus, through a Handler registered for the AllPrivate route target. parseEnvelope first
 * reads the whole JSON as a MessageInfo. If that fails, it wraps the "data" object as an
 * IMMessageImpl instead. It then stamps the message id and attaches a RawMessage built from the
 * envelope metadata. The handler returns PASS for other types and for anything that fails to
 * parse, and CONSUMED only after a post.
 */
package app.im;

import android.text.TextUtils;

import torvania.ImLog;
import torvania.ImStep;

import com.hjq.gson.factory.GsonFactory;
import com.calnotix.chatui.enity.IMMessageImpl;
import com.calnotix.chatui.enity.MessageInfo;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import app.messaging.MessagingSdk;

import im.HandleResult;
import im.ImEnvelope;
import im.RouteTarget;
import im.dispatch.Handler;

import com.google.gson.Gson;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import message.ConversationType;
import message.RawMessage;

public final class PrivateMessageBridge {

    private PrivateMessageBridge() {
    }

    /**
     * Does nothing until the SDK reports it is initialised; the static bridge instance is what
     * gets registered.
     */
    public static final void register() {
        if (!MessagingSdk.isInitialized()) {
            return;
        }
        MessagingSdk.INSTANCE.getRouter().register(bridge);
        ImLog.debug(ImStep.BRIDGE, "ImPrivateMessageBridge registered");
    }

    public final MessageInfo parseEnvelope(ImEnvelope envelope) {
        Intrinsics.checkNotNullParameter(envelope, "envelope");
        Gson gson = GsonFactory.getSingletonGson();
        String rawJson = envelope.getRawJson();
        MessageInfo messageInfo = null;
        try {
            // A JSON syntax error or type mismatch is treated like a missing result, so the
            // fallback below still gets its chance.
            messageInfo = gson.fromJson(rawJson, MessageInfo.class);
        } catch (Exception e) {
            messageInfo = null;
        }
        // Fall back to reading the "data" object as a bare IM message
        if (messageInfo == null || messageInfo.getImMessage() == null) {
            try {
                JSONObject object = new JSONObject(rawJson);
                JSONObject data = object.optJSONObject("data");
                // Without a "data" object there is nothing to fall back to, so the method returns
                // null without logging.
                if (data == null) {
                    return null;
                }
                IMMessageImpl message = gson.fromJson(data.toString(), IMMessageImpl.class);
                if (message == null) {
                    return null;
                }
                messageInfo = new MessageInfo(message);
            } catch (Exception e2) {
                ImLog.warn(ImStep.BRIDGE, "private data parse fail", e2);
                return null;
            }
        }
        // Final guard, so callers get either null or a MessageInfo that has an IM message.
        if (messageInfo.getImMessage() == null) {
            return null;
        }
        // The envelope's own id wins. A blank one (empty or whitespace) falls back to the meta id.
        // If that is empty too, the parsed message keeps whatever id it already had.
        String messageId = envelope.getMessageId();
        if (StringsKt.isBlank(messageId)) {
            messageId = envelope.getMeta().getMessageId();
        }
        if (!TextUtils.isEmpty(messageId)) {
            messageInfo.getImMessage().setMessageId(messageId);
        }
        // The RawMessage holds the possibly blank id, the peer or group id, the timestamp in
        // seconds, the C2C conversation type, and the UTF-8 bytes of the full raw JSON, not just
        // its data object.
        RawMessage rawMessage = RawMessage.Companion.create(messageId, envelope.getMeta().peerOrGroupId,
                envelope.getMeta().getTimestampSec(), ConversationType.C2C, rawJson.getBytes(Charsets.UTF_8));
        messageInfo.setRawMessage(rawMessage);
        messageInfo.setType("privateMsg");
        return messageInfo;
    }

    public static final class PrivateMessageBridgeImpl implements Handler {
        private final String name = "PrivateMessageBridge";
        private final RouteTarget protocol = RouteTarget.AllPrivate.INSTANCE;

        @Override
        public String getName() {
            return name;
        }

        @Override
        public RouteTarget getInterest() {
            return protocol;
        }

        @Override
        public HandleResult resolve(ImEnvelope envelope) {
            Intrinsics.checkNotNullParameter(envelope, "envelope");
            // Any type other than privateMsg is passed on untouched.
            if (!Intrinsics.areEqual(envelope.getType(), "privateMsg")) {
                return HandleResult.PASS;
            }
            MessageInfo messageInfo = PrivateMessageBridge.instance.parseEnvelope(envelope);
            if (messageInfo == null || messageInfo.getImMessage() == null) {
                ImLog.info(ImStep.BRIDGE, "private parse fail type=" + envelope.getType(), null);
                return HandleResult.PASS;
            }
            // Subscribers receive the MessageInfo itself, not an EventBusBean, so they subscribe
            // by its class.
            EventBus.getDefault().post(messageInfo);
            return HandleResult.CONSUMED;
        }
    }

    public static final PrivateMessageBridge instance = new PrivateMessageBridge();
    public static final PrivateMessageBridgeImpl bridge = new PrivateMessageBridgeImpl();
}

/*
 * Decides what happens to an envelope delivered on the global route. Private messages are passed
 * on, top-message changes are parsed and posted to EventBus, and types known to
 * SpecialMessageDispatcher are handled there. Anything else is posted as a generic EventBusBean
 * keyed by its type. When Logger.enabled is set, the raw JSON is also posted as a LogEvent on the
 * special and generic paths. The single instance holds no state, so callers share nothing but the
 * default EventBus.
 */
package app.im;

import torvania.ImLog;
import torvania.ImStep;

import com.hjq.gson.factory.GsonFactory;
import com.seldarel.event.EventBusBean;
import com.seldarel.model.HnPublicChatTopModel;

import event.LogEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import app.util.Logger;

import im.HandleResult;
import im.ImEnvelope;

public final class GlobalEnvelopeRouter {

    private GlobalEnvelopeRouter() {
    }

    public final HandleResult routeEnvelope(ImEnvelope envelope) {
        Intrinsics.checkNotNullParameter(envelope, "envelope");
        // Private messages are left with PASS and nothing is logged or posted;
        // PrivateMessageBridge's handler is the one that parses them.
        if (Intrinsics.areEqual(envelope.getType(), "privateMsg")) {
            return HandleResult.PASS;
        }
        String rawJson = envelope.getRawJson();
        if (Intrinsics.areEqual(envelope.getType(), "public_top_msg_change")) {
            postTopMsgChange(rawJson);
            return HandleResult.CONSUMED;
        }
        // True means the dispatcher recognised the type. False, including the case where it caught
        // an exception, falls through to the generic post below.
        if (SpecialMessageDispatcher.dispatchSpecial(envelope.getType(), rawJson)) {
            if (Logger.enabled) {
                EventBus.getDefault().post(new LogEvent(rawJson));
            }
            return HandleResult.CONSUMED;
        }
        if (Logger.enabled) {
            EventBus.getDefault().post(new LogEvent(rawJson));
        }
        // Subscribers filter on the type string: an envelope of type ImConnectFailed becomes
        // EventBusBean(0, "ImConnectFailed", rawJson).
        EventBus.getDefault().post(new EventBusBean(0, envelope.getType(), rawJson));
        if (Intrinsics.areEqual(envelope.getType(), "ImConnectFailed")) {
            ImLog.info(ImStep.BRIDGE, "global im connect failed posted", null);
        }
        return HandleResult.CONSUMED;
    }

    public void postTopMsgChange(String rawJson) {
        try {
            // Only the "data" object is deserialised. Malformed JSON or a missing "data" key
            // throws and is swallowed, so nothing is posted, yet routeEnvelope still returns
            // CONSUMED.
            HnPublicChatTopModel.DBean.TopMsgBean topMsgBean = GsonFactory.getSingletonGson()
                    .fromJson(new JSONObject(rawJson).getJSONObject("data").toString(),
                            HnPublicChatTopModel.DBean.TopMsgBean.class);
            if (topMsgBean == null) {
                return;
            }
            // The bean is posted as its own class rather than wrapped in an EventBusBean.
            EventBus.getDefault().post(topMsgBean);
        } catch (Exception ignored) {
        }
    }

    public static final GlobalEnvelopeRouter instance = new GlobalEnvelopeRouter();
}

/*
 * Calls the bridge's resolve directly with hand-built envelopes and watches EventBus for what it
 * posts. envelope() wraps a raw frame JSON, taking its "data" object, or an empty object when
 * "data" is absent or not an object. Every envelope gets fixed C2C meta from peer 2002 with id
 * meta-9. The test registers on EventBus around each test, so posted holds only that test's
 * MessageInfo.
 */
package app.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.calnotix.chatui.enity.MessageInfo;

import im.ChatType;
import im.HandleResult;
import im.ImEnvelope;
import im.ImMessageMeta;
import im.ImSessionRef;
import im.SessionKind;

import java.util.ArrayList;
import java.util.List;

import message.ConversationType;
import message.RawMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Which envelopes the private-message bridge takes, and what it hands on for them. */
@RunWith(RobolectricTestRunner.class)
public class PrivateMessageBridgeTest {
    private final List<MessageInfo> posted = new ArrayList<>();

    @Subscribe
    public void onMessage(MessageInfo info) {
        posted.add(info);
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private static ImEnvelope envelope(String id, String type, String rawJson) throws Exception {
        // optJSONObject returns null when data is a string, as in the unreadable case, so the
        // envelope gets an empty object while the raw JSON keeps the string.
        JSONObject data = new JSONObject(rawJson).optJSONObject("data");
        // Meta id meta-9 is the value the first test expects the bridge to fall back to.
        ImMessageMeta meta = new ImMessageMeta("meta-9", "2002", 1700000000L, ChatType.C2C, "2002");
        return new ImEnvelope(id, new ImSessionRef(SessionKind.C2C, "2002", null), type,
                data == null ? new JSONObject() : data, rawJson, meta);
    }

    @Test
    public void aPrivateMessageIsPostedWithTheMetaIdWhenItsOwnIdIsBlank() throws Exception {
        // The envelope id is a single space, so the posted message id must come from the meta
        // instead.
        HandleResult result = PrivateMessageBridge.bridge.resolve(envelope(" ", "privateMsg",
                "{\"type\":\"privateMsg\",\"data\":{\"msgType\":\"word\",\"content\":\"hey\"}}"));

        // CONSUMED means the bridge handled the envelope itself rather than passing it on.
        assertEquals(HandleResult.CONSUMED, result);
        MessageInfo info = posted.get(0);
        assertEquals("meta-9", info.getImMessage().getMessageId());
        RawMessage raw = (RawMessage) info.getRawMessage();
        assertEquals("2002", raw.getPeerOrGroupId());
        assertEquals(ConversationType.C2C, raw.getConversationType());
        assertTrue(new String(raw.getPayload()).contains("hey"));
    }

    @Test
    public void otherTypesAndUnreadablePrivateMessagesArePassedOnUnposted() throws Exception {
        // A type other than privateMsg is passed on.
        assertEquals(HandleResult.PASS, PrivateMessageBridge.bridge.resolve(envelope("1", "system",
                "{\"type\":\"system\",\"data\":{\"content\":\"x\"}}")));
        // A privateMsg whose data is a string, not an object, is passed on too, and neither case
        // posts anything.
        assertEquals(HandleResult.PASS, PrivateMessageBridge.bridge.resolve(envelope("2", "privateMsg",
                "{\"type\":\"privateMsg\",\"data\":\"not a message\"}")));
        assertTrue(posted.isEmpty());
    }
}

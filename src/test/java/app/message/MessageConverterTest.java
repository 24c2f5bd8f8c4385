/*
 * Checks MessageConverter.normalizeMessage, which merges a raw IM message with an optional
 * chat-history record into one public-chat message. The first test fixes the precedence order:
 * values in customExts win, an empty extension value is filled from the record, and a message with
 * no sender at all yields null. The second test shows that the top-level fromUser is kept when the
 * extension's sender has an empty id.
 */
package app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Public chat messages normalized from an IM message and the chat history record. */
@RunWith(RobolectricTestRunner.class)
public class MessageConverterTest {

    @Test
    public void extensionsWinRecordFillsGapsAndMessagesWithoutSenderAreDropped() throws Exception {
        // The extension's msg array ["hi","a b"] is expected to become "[hi]a b", and the
        // top-level "top" content is ignored. Its empty user_nickname is filled with "Nina" from
        // the record.
        JSONObject raw = new JSONObject("{\"customEvent\":\"public_chat\",\"content\":\"top\","
                + "\"customExts\":{\"msg\":[\"hi\",\"a b\"],\"fromUser\":{\"user_id\":\"9\",\"user_nickname\":\"\"}}}");
        JSONObject record = new JSONObject("{\"user_id\":\"9\",\"user_nickname\":\"Nina\",\"user_avatar\":\"a.png\","
                + "\"public_chat_create_time\":\"1700000000\"}");

        JSONObject message = MessageConverter.normalizeMessage(raw, record);

        assertEquals("[hi]a b", message.getString("content"));
        assertEquals("public_chat", message.getString("msgType"));
        assertEquals("Nina", message.getJSONObject("fromUser").getString("user_nickname"));
        assertEquals("a.png", message.getJSONObject("fromUser").getString("user_avatar"));
        // This message has no event, no sender and no record, so the converter returns null
        // instead of building a message.
        assertNull(MessageConverter.normalizeMessage(new JSONObject("{\"content\":\"x\"}"), null));
    }

    @Test
    public void theTopLevelSenderStandsWhenTheExtensionsSenderHasNoId() throws Exception {
        // The extension's sender has user_id "", so the top-level sender { "9", "Nina" } is kept.
        // The plain-string msg "hi" becomes the content unchanged.
        JSONObject raw = new JSONObject("{\"customEvent\":\"public_chat\",\"fromUser\":{\"user_id\":\"9\",\"user_nickname\":\"Nina\"},"
                + "\"customExts\":{\"msg\":\"hi\",\"fromUser\":{\"user_id\":\"\"}}}");

        JSONObject message = MessageConverter.normalizeMessage(raw, null);

        assertEquals("9", message.getJSONObject("fromUser").getString("user_id"));
        assertEquals("Nina", message.getJSONObject("fromUser").getString("user_nickname"));
        assertEquals("hi", message.getString("content"));
    }
}

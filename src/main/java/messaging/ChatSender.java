/*
 * Entry points for sending chat messages: send routes by session reference and frame type, while
 * sendToPeer sends a raw JSON string to a single user.
 */
package messaging;

import im.ImSessionRef;
import im.ResultCallback;
import im.transport.SendResult;

import org.json.JSONException;
import org.json.JSONObject;

public interface ChatSender {
    void send(ImSessionRef sessionRef, String frameType, JSONObject data,
              ResultCallback<SendResult> callback) throws JSONException;

    void sendToPeer(String peerUserId, String payloadJson,
                    ResultCallback<SendResult> callback);
}

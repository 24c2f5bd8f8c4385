// Stand-in for the Agora Chat SDK's io.agora.chat.CustomMessageBody (the SDK is native code and not served).
package io.agora.chat;

import java.util.HashMap;
import java.util.Map;

/** A message of the app's own kind: an event name and string params. */
public class CustomMessageBody extends MessageBody {
    private final String event;
    private Map<String, String> params;

    public CustomMessageBody(String event) {
        this.event = event;
    }

    public String event() {
        return event;
    }

    public void setParams(Map<String, String> params) {
        this.params = params == null ? null : new HashMap<>(params);
    }

    public Map<String, String> getParams() {
        return params;
    }
}

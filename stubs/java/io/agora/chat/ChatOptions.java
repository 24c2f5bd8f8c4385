// Stand-in for the Agora Chat SDK's io.agora.chat.ChatOptions (the SDK is native code and not served).
package io.agora.chat;

/** Settings handed to ChatClient.init. */
public class ChatOptions {
    private String appKey;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }
}

// Stand-in for the Agora Chat SDK's io.agora.chat.MessageStatistics (the SDK is native code and not served).
package io.agora.chat;

import io.agora.chat.adapter.EMAMessageStatistics;

/** Statistics of one message. */
public class MessageStatistics extends EMBase<EMAMessageStatistics> {
    public MessageStatistics(EMAMessageStatistics statistics) {
        this.emaObject = statistics;
    }
}

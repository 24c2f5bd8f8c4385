// Stand-in for the Agora Chat SDK's io.agora.chat.MessageBody (the SDK is native code and not served).
package io.agora.chat;

import io.agora.chat.adapter.message.EMAMessageBody;

/** The content of a message. */
public abstract class MessageBody extends EMBase<EMAMessageBody> {
}

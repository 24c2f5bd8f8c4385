// Stand-in for the Agora Chat SDK's io.agora.chat.MessageReactionChange (the SDK is native code and not served).
package io.agora.chat;

/** A reaction change; the stand-in sends none, it only names the type listeners receive. */
public class MessageReactionChange {
}

// Stand-in for the Agora Chat SDK's io.agora.chat.GroupReadAck (the SDK is native code and not served).
package io.agora.chat;

/** A group read receipt; the stand-in sends none, it only names the type listeners receive. */
public class GroupReadAck {
}

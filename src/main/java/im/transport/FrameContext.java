/*
 * Holds a chat type and a target id, both fixed at construction; FrameCodec.encode reads the chat
 * type to name the frame's event.
 */
package im.transport;

import im.ChatType;

/** Where a frame goes: a C2C peer or a group. */
public final class FrameContext {
    private final ChatType chatType;
    private final String targetId;

    public FrameContext(ChatType chatType, String targetId) {
        this.chatType = chatType;
        this.targetId = targetId;
    }

    public ChatType getChatType() {
        return chatType;
    }
}

package im;

/**
 * Kind of conversation a session belongs to; its name forms the start of ImSessionRef.routingKey.
 */
public enum SessionKind {
    C2C,            // 私聊
    BROADCAST,      // 全服广播
    HOT_CHAT,       // 大厅公聊
    ROOM            // 语音房
}

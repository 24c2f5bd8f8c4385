package anim;

/**
 * One danmaku (bullet comment) item that the room's pop-message views queue and show one by one.
 */
public class DanmakuMessage {
}

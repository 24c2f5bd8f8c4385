/*
 * Callbacks that FloatingViewManager delivers: the room, mute and click events relayed from the
 * view, onRoomClose from the heartbeat response, and onViewHidden from hide().
 */
package com.bellenor.live.floatingview;

/**
 * 悬浮窗回调
 */
public interface FloatingViewCallback {
    /**
     * 点击进入房间
     */
    void onRoomEnter(String roomId);

    /**
     * 静音开关
     */
    void onMuteChanged(boolean muted);

    /**
     * 点击悬浮窗
     */
    void onRoomClick(String roomId);

    /**
     * Called from FloatingView$4 when the heartbeat request fails with code 10031, carrying the id
     * of the room that request was for.
     */
    void onRoomClose(String roomId);

    /**
     * 悬浮窗隐藏
     */
    void onViewHidden();
}

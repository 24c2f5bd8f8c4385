/*
 * Events from the floating view, implemented by FloatingViewManager, which relays them to its
 * FloatingViewCallback.
 */
package com.bellenor.live.floatingview;

public interface FloatClickListener {
    void onEnterRoom(String roomId);
    void onMuteChanged(boolean muted);
    void onFloatClick(String roomId);
}

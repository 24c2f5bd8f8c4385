/*
 * Holds the single listener that blind-date room responses are passed to.
 */
package com.bellenor.live.biz;

import com.hn.library.base.RequestCallback;

/**
 * Blind-date room requests; the response handlers read the listener through getListener when a
 * response arrives.
 */
public class RoomBlindBiz {
    public RequestCallback listener;

    /**
     * Static accessor for handlers; returns the last listener set, null if none.
     */
    public static RequestCallback getListener(RoomBlindBiz biz) {
        return biz.listener;
    }

    public void setListener(RequestCallback listener) {
        this.listener = listener;
    }
}

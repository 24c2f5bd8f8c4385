/*
 * Holds the single listener that lucky bag responses are handed to.
 */
package com.bellenor.live.biz;

import com.hn.library.base.RequestCallback;

/**
 * Lucky bag requests; the response handlers read the listener through getListener when a response
 * arrives.
 */
public class HnLuckyBagBiz {
    public RequestCallback listener;

    /**
     * Static accessor for handlers; yields the last listener set, or null if none was.
     */
    public static RequestCallback getListener(HnLuckyBagBiz biz) {
        return biz.listener;
    }

    public void setListener(RequestCallback listener) {
        this.listener = listener;
    }
}

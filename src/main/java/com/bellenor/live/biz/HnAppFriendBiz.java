/*
 * Holds the single listener that friend-request responses are routed to.
 */
package com.bellenor.live.biz;

import com.hn.library.base.RequestCallback;

/**
 * Friend list and invite requests; the response handlers read the listener through getListener when a response
 * arrives.
 */
public class HnAppFriendBiz {
    public RequestCallback listener;

    /**
     * Static so a handler can read the field of a given instance; it returns whatever was set
     * last, possibly null.
     */
    public static RequestCallback getListener(HnAppFriendBiz biz) {
        return biz.listener;
    }

    public void setListener(RequestCallback listener) {
        this.listener = listener;
    }
}

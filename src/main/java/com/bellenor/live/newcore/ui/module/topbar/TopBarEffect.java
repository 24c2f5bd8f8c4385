/*
 * Base of the top bar's one-shot effects; its private constructor allows only nested subclasses,
 * and RequestCloseRoom is a stateless singleton.
 */
package com.bellenor.live.newcore.ui.module.topbar;

public abstract class TopBarEffect {

    private TopBarEffect() {
    }

    public static final class RequestCloseRoom extends TopBarEffect {
        public static final RequestCloseRoom INSTANCE = new RequestCloseRoom();

        private RequestCloseRoom() {
        }
    }

}

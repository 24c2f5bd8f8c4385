/*
 * Declares a static getListener that takes an instance of this class and is typed to return a
 * RequestCallback.
 */
package com.bellenor.live.biz;

import com.hn.library.base.RequestCallback;

public class VoiceListenerAccessorD
{
    public static RequestCallback getListener(final VoiceListenerAccessorD voiceListenerAccessorD) {
        throw null;
    }
}

/*
 * Declares a static getListener that takes this class and is typed to return RequestCallback.
 */
package com.bellenor.live.biz;

public class VoiceListenerAccessorH
{
    public static com.hn.library.base.RequestCallback getListener(final VoiceListenerAccessorH voiceListenerAccessorH) {
        throw null;
    }
}

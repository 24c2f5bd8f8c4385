package com.bellenor.live.biz;

import callback.RequestCallback;

/**
 * Accessor with no usable body; calling it always throws.
 */
public class VoiceListenerAccessorD
{
    public static RequestCallback getListener(final VoiceListenerAccessorD voiceListenerAccessorD) {
        throw null;
    }
}

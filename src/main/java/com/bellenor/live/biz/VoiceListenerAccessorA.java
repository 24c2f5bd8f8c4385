package com.bellenor.live.biz;

import callback.RequestCallback;

/**
 * Accessor with no usable body; calling it always throws.
 */
public class VoiceListenerAccessorA
{
    public static RequestCallback getListener(final VoiceListenerAccessorA voiceListenerAccessorA) {
        throw null;
    }
}

package com.bellenor.live.biz;

/**
 * Accessor with no usable body; calling it always throws.
 */
public class VoiceListenerAccessorH
{
    public static callback.RequestCallback getListener(final VoiceListenerAccessorH voiceListenerAccessorH) {
        throw null;
    }
}

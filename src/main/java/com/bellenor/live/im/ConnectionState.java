package com.bellenor.live.im;

/** IM connection states. */
public enum ConnectionState {
    Connected,
    Connecting,
    Disconnected,
    /**
     * Kicked is kept apart from Disconnected.
     */
    Kicked
}

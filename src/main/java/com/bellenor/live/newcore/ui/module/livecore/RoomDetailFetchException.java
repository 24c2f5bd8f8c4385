/*
 * Checked exception that pairs a message with the numeric code of a failed room-detail fetch.
 */
package com.bellenor.live.newcore.ui.module.livecore;

public final class RoomDetailFetchException extends Exception {
    private final int code;

    public RoomDetailFetchException(int code, String message) {
        super(message);
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}

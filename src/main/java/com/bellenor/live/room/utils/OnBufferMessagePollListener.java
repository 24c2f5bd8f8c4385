/*
 * Receives each paced bundle from the buffer's worker thread, one bundle per call.
 */
package com.bellenor.live.room.utils;

public interface OnBufferMessagePollListener {

    void onPoll(HnRoomMessageBuffer.MessageBundle msg);
}

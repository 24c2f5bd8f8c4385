/*
 * Collects options for fetching messages (time range, sender, message types, direction and a save
 * flag) in a native object. The constructor creates that object and finalize frees it. Setters
 * write straight to native state, and nothing is read back in Java.
 */
package io.agora.chat.adapter;

import io.agora.chat.ChatMessage;

import java.util.List;

public class EMAFetchMessageOption extends EMABase {

    public EMAFetchMessageOption() {
        nativeInit();
    }

    @Override
    public void finalize() throws Throwable {
        nativeFinalize();
        super.finalize();
    }

    public void setStartTime(long startTime) {
        nativeSetStartTime(startTime);
    }

    public void setEndTime(long endTime) {
        nativeSetEndTime(endTime);
    }

    public void setSave(boolean save) {
        nativeSetSave(save);
    }

    public void setFrom(String from) {
        nativeSetFrom(from);
    }

    public void setMsgTypes(List<ChatMessage.Type> msgTypes) {
        nativeSetMsgTypes(msgTypes);
    }

    public void setDirection(EMAConversation.EMASearchDirection direction) {
        // Passes the enum's ordinal, so the native side depends on EMASearchDirection's
        // declaration order, and reordering its constants changes the value sent. A null direction
        // throws NullPointerException here.
        nativeSetDirection(direction.ordinal());
    }

    // - native method call
    public native void nativeInit();
    public native void nativeFinalize();
    public native void nativeSetStartTime(long startTime);
    public native void nativeSetEndTime(long endTime);
    public native void nativeSetSave(boolean save);
    public native void nativeSetFrom(String from);
    public native void nativeSetMsgTypes(List<ChatMessage.Type> msgTypes);
    public native void nativeSetDirection(int direction);
}

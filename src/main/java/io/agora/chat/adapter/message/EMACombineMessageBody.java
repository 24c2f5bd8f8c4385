/*
 * Message body for a combined message, built on the file-body parent with an empty Uri and type 8.
 * Every getter and setter passes straight through to a native method. Title, summary, compatible
 * text and message list live on the native side, not in Java fields.
 */
package io.agora.chat.adapter.message;

import android.net.Uri;

import java.util.List;

public class EMACombineMessageBody extends EMAFileMessageBody {

    public EMACombineMessageBody() {
        // 8 is the native body type for combined messages
        super(Uri.parse(""), 8);
        // Runs only after the parent constructor has finished, so native setup works on an object
        // the parent has already built.
        nativeInit();
    }

    public EMACombineMessageBody(EMACombineMessageBody other) {
        // Unlike the no-argument constructor, this one never calls nativeInit. It relies only on
        // the parent's copy constructor.
        super(other);
    }

    @Override
    public native void nativeFinalize();

    public native void nativeInit();

    public String getTitle() {
        return nativeGetTitle();
    }

    public void setTitle(String title) {
        nativeSetTitle(title);
    }

    public String getSummary() {
        return nativeGetSummary();
    }

    public void setSummary(String summary) {
        nativeSetSummary(summary);
    }

    public String getCompatibleText() {
        return nativeGetCompatibleText();
    }

    public void setCompatibleText(String text) {
        nativeSetCompatibleText(text);
    }

    /**
     * The message list has a setter but no Java getter, so it can be written here and never read
     * back.
     */
    public void setMessageList(List<String> messageList) {
        nativeSetMessageList(messageList);
    }

    public native String nativeGetTitle();
    public native void nativeSetTitle(String title);
    public native String nativeGetSummary();
    public native void nativeSetSummary(String summary);
    public native String nativeGetCompatibleText();
    public native void nativeSetCompatibleText(String compatibleText);
    public native void nativeSetMessageList(List<String> messageList);
}

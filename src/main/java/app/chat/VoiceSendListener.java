/*
 * Callback delivering a voice message's length in seconds and its audio path.
 */
package app.chat;

public interface VoiceSendListener {
    void onSendVoiceMsg(long seconds,String audioPath);
}

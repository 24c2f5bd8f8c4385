/*
 * Reports the result of one sent message as a SendResult, reading the id and time from the same
 * ChatMessage that was handed to the SDK.
 */
package app.chat2;

import kotlin.jvm.internal.Intrinsics;

import im.transport.SendResult;

import io.agora.CallBack;
import io.agora.chat.ChatMessage;


import im.ResultCallback;

public final class SendMessageCallback implements CallBack {
    private final ResultCallback<SendResult> callback;

    private final ChatMessage message;

    public SendMessageCallback(ResultCallback<SendResult> resultCallback, ChatMessage chatMessage) {
        this.callback = resultCallback;
        this.message = chatMessage;
    }

    @Override // io.agora.CallBack
    public void onSuccess() {
        String msgId = this.message.getMsgId();
        if (msgId == null) {
            msgId = "";
        }
        // The time falls back to the current clock when msgTime is not positive, then becomes
        // whole seconds by integer division; for example msgTime 12345 gives 12.
        this.callback.onSuccess(new SendResult(msgId, (this.message.getMsgTime() > 0 ? this.message.getMsgTime() : System.currentTimeMillis()) / 1000));
    }

    @Override // io.agora.CallBack
    public void onError(int code, String error) {
        // As for a missing message id, an empty text is substituted for a null error.
        if (error == null) {
            error = "";
        }
        Intrinsics.checkNotNullParameter(error, "error");
        this.callback.onError(code, error);
    }

    @Override // io.agora.CallBack
    public void onProgress(int progress, String status) {
        CallBack.super.onProgress(progress, status);
    }
}

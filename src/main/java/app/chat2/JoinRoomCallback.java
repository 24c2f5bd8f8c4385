/*
 * Turns the outcome of a chat-room join into a ResultCallback<Unit>: on success the ChatRoom value
 * is dropped, and on error the code is kept and a default text replaces a null message.
 */
package app.chat2;

import io.agora.ValueCallBack;
import io.agora.chat.ChatRoom;


import kotlin.Unit;

import im.ResultCallback;

public final class JoinRoomCallback implements ValueCallBack<ChatRoom> {
    private final ResultCallback<Unit> callback;

    public JoinRoomCallback(ResultCallback<Unit> resultCallback) {
        this.callback = resultCallback;
    }

    @Override // io.agora.ValueCallBack
    public void onSuccess(ChatRoom chatRoom) {
        this.callback.onSuccess(Unit.INSTANCE);
    }

    @Override // io.agora.ValueCallBack
    public void onError(int code, String error) {
        ResultCallback<Unit> resultCallback = this.callback;
        if (error == null) {
            error = "join group failed";
        }
        resultCallback.onError(code, error);
    }

    @Override // io.agora.ValueCallBack
    public void onProgress(int progress, String status) {
        // Progress is left to the interface default and is not forwarded to the ResultCallback.
        ValueCallBack.super.onProgress(progress, status);
    }
}

package app.chat2;

import io.agora.ValueCallBack;
import io.agora.chat.ChatRoom;


import kotlin.Unit;

import im.ResultCallback;

/**
 * Adapts the SDK join result to ResultCallback. The joined ChatRoom is dropped, and a null error
 * text is replaced so callers always receive a message.
 */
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
    public void onError(int i, String str) {
        ResultCallback<Unit> resultCallback = this.callback;
        if (str == null) {
            str = "join group failed";
        }
        resultCallback.onError(i, str);
    }

    @Override // io.agora.ValueCallBack
    public void onProgress(int i, String str) {
        ValueCallBack.super.onProgress(i, str);
    }
}

/*
 * Turns the SDK logout outcome into a ResultCallback<Unit>, supplying a default text for a null
 * error message.
 */
package app.chat2;

import io.agora.CallBack;


import kotlin.Unit;

import im.ResultCallback;

public final class LogoutCallback implements CallBack {
    private final ResultCallback<Unit> callback;

    public LogoutCallback(ResultCallback<Unit> resultCallback) {
        this.callback = resultCallback;
    }

    @Override // io.agora.CallBack
    public void onError(int code, String error) {
        ResultCallback<Unit> resultCallback = this.callback;
        // The callback may be null here, since logout passes it on without a check; in that case
        // both success and error are dropped.
        if (resultCallback != null) {
            if (error == null) {
                error = "logout failed";
            }
            resultCallback.onError(code, error);
        }
    }

    @Override // io.agora.CallBack
    public void onSuccess() {
        ResultCallback<Unit> resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onSuccess(Unit.INSTANCE);
        }
    }

    @Override // io.agora.CallBack
    public void onProgress(int progress, String status) {
        CallBack.super.onProgress(progress, status);
    }
}

/*
 * Turns the SDK token-renewal outcome into a ResultCallback<Unit>, keeping the error code and
 * using a default text when the error message is null.
 */
package app.chat2;

import io.agora.CallBack;


import kotlin.Unit;

import im.ResultCallback;

public final class RenewTokenCallback implements CallBack {
    private final ResultCallback<Unit> callback;

    public RenewTokenCallback(ResultCallback<Unit> resultCallback) {
        this.callback = resultCallback;
    }

    @Override // io.agora.CallBack
    public void onError(int code, String error) {
        ResultCallback<Unit> resultCallback = this.callback;
        if (error == null) {
            error = "renewToken failed";
        }
        resultCallback.onError(code, error);
    }

    @Override // io.agora.CallBack
    public void onSuccess() {
        this.callback.onSuccess(Unit.INSTANCE);
    }

    @Override // io.agora.CallBack
    public void onProgress(int progress, String status) {
        // Progress is left to the interface default and is not forwarded.
        CallBack.super.onProgress(progress, status);
    }
}

/*
 * Turns the outcome of updating the user's own profile into a ResultCallback<Unit>, with a default
 * text for a null error message.
 */
package app.chat2;

import io.agora.ValueCallBack;


import kotlin.Unit;

import im.ResultCallback;

public final class UpdateUserInfoCallback implements ValueCallBack<String> {
    private final ResultCallback<Unit> callback;

    public UpdateUserInfoCallback(ResultCallback<Unit> resultCallback) {
        this.callback = resultCallback;
    }

    @Override // io.agora.ValueCallBack
    public void onSuccess(String value) {
        // The SDK's string result is ignored; a null callback makes both success and error do
        // nothing.
        ResultCallback<Unit> resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onSuccess(Unit.INSTANCE);
        }
    }

    @Override // io.agora.ValueCallBack
    public void onError(int code, String error) {
        ResultCallback<Unit> resultCallback = this.callback;
        if (resultCallback != null) {
            if (error == null) {
                error = "update self info failed";
            }
            resultCallback.onError(code, error);
        }
    }

    @Override // io.agora.ValueCallBack
    public void onProgress(int progress, String status) {
        ValueCallBack.super.onProgress(progress, status);
    }
}

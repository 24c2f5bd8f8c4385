/*
 * Passes the result of a JSON request on to a RequestCallback. Success calls requestSuccess with
 * an empty mark, an empty message and a null response. Failure forwards the code and error with an
 * empty mark. Nothing happens while listener is null.
 */
package com.bellenor.live.ui.user.activity;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.BaseResponseModel;

import com.hn.library.base.RequestCallback;

class FeedbackRequestCallback extends JsonCallback<BaseResponseModel> {
    private final HnFeedbackActivity activity;
    private final RequestCallback listener;

    public FeedbackRequestCallback(HnFeedbackActivity activity, RequestCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onRequestSuccess(BaseResponseModel response, String msg) {
        if (null != listener)
            listener.requestSuccess("", "", null);
    }

    @Override
    public void onRequestFailure(int code, String error) {
        if (null != listener)
            listener.requestFail("", code, error);
    }
}

/*
 * Passes the recommended hot chat reply, tagged "Home_Hot_Chat", to the HnHomeBiz's current
 * listener, if it has one.
 */
package com.bellenor.live.biz;

import com.hn.library.base.RequestCallback;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnHomeRecommendHotChatModel;

class HotChatCallback extends JsonCallback<HnHomeRecommendHotChatModel> {

    private final HnHomeBiz homeBiz;

    public HotChatCallback(HnHomeBiz homeBiz) {
        this.homeBiz = homeBiz;
    }

    @Override
    public void onRequestSuccess(HnHomeRecommendHotChatModel model, String message) {
        // The listener is read on each reply through HnHomeBiz.getListener. This callback holds no
        // listener of its own and follows any later setListener call.
        RequestCallback listener = HnHomeBiz.getListener(this.homeBiz);
        if (listener != null) {
            listener.requestSuccess("Home_Hot_Chat", "", model);
        }

    }

    @Override
    public void onRequestFailure(int code, String message) {
        RequestCallback listener = HnHomeBiz.getListener(this.homeBiz);
        if (listener != null) {
            listener.requestFail("Home_Hot_Chat", code, message);
        }
    }
}

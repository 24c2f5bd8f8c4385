/*
 * Passes the HnRankPartyOrLiveModel reply, tagged "Home_Live_Rank", to the listener the HnHomeBiz
 * holds when the reply arrives.
 */
package com.bellenor.live.biz;

import com.hn.library.base.RequestCallback;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnRankPartyOrLiveModel;

class LiveRankCallback extends JsonCallback<HnRankPartyOrLiveModel> {

    private final HnHomeBiz homeBiz;

    public LiveRankCallback(HnHomeBiz homeBiz) {
        this.homeBiz = homeBiz;
    }

    @Override
    public void onRequestSuccess(HnRankPartyOrLiveModel model, String message) {
        RequestCallback listener = HnHomeBiz.getListener(this.homeBiz);
        if (listener != null) {
            listener.requestSuccess("Home_Live_Rank", "", model);
        }

    }

    @Override
    public void onRequestFailure(int code, String message) {
        // Failures pass the server code and message straight through. Success replaces the message
        // with an empty string.
        RequestCallback listener = HnHomeBiz.getListener(this.homeBiz);
        if (listener != null) {
            listener.requestFail("Home_Live_Rank", code, message);
        }
    }
}

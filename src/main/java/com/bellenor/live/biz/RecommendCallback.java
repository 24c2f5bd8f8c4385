/*
 * Passes the home recommend data, tagged "Home_Recommend_Data", to the listener the HnHomeBiz
 * holds when the reply arrives.
 */
package com.bellenor.live.biz;

import com.hn.library.base.RequestCallback;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnHomeRecomdModel;

class RecommendCallback extends JsonCallback<HnHomeRecomdModel> {

    private final HnHomeBiz homeBiz;

    public RecommendCallback(HnHomeBiz homeBiz) {
        this.homeBiz = homeBiz;
    }

    @Override
    public void onRequestSuccess(HnHomeRecomdModel model, String message) {
        // If no listener is set at that moment the result is dropped. The callback keeps no copy
        // of the model.
        RequestCallback listener = HnHomeBiz.getListener(this.homeBiz);
        if (listener != null) {
            listener.requestSuccess("Home_Recommend_Data", "", model);
        }
    }

    @Override
    public void onRequestFailure(int code, String message) {
        RequestCallback listener = HnHomeBiz.getListener(this.homeBiz);
        if (listener != null) {
            listener.requestFail("Home_Recommend_Data", code, message);
        }
    }
}

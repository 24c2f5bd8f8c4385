/*
 * Passes the HnHomeUserAtPlayModel reply, tagged "HomeUserData", to the HnHomeBiz's current
 * listener.
 */
package com.bellenor.live.biz;

import com.hn.library.base.RequestCallback;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnHomeUserAtPlayModel;

class HomeUserAtPlayCallback extends JsonCallback<HnHomeUserAtPlayModel> {

    private final HnHomeBiz homeBiz;

    public HomeUserAtPlayCallback(HnHomeBiz homeBiz) {
        this.homeBiz = homeBiz;
    }

    @Override
    public void onRequestSuccess(HnHomeUserAtPlayModel model, String message) {
        RequestCallback listener = HnHomeBiz.getListener(this.homeBiz);
        if (listener != null) {
            // HomeUserCallback uses this same tag for a different model type. A listener handling
            // both must check the model's class, not only the tag.
            listener.requestSuccess("HomeUserData", "", model);
        }
    }

    @Override
    public void onRequestFailure(int code, String message) {
        RequestCallback listener = HnHomeBiz.getListener(this.homeBiz);
        if (listener != null) {
            listener.requestFail("HomeUserData", code, message);
        }
    }
}

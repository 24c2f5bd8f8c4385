/*
 * Passes the home user data reply, tagged "HomeUserData", to the listener the HnHomeBiz holds when
 * the reply arrives.
 */
package com.bellenor.live.biz;

import com.hn.library.base.RequestCallback;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnHomeUserModel;

class HomeUserCallback extends JsonCallback<HnHomeUserModel> {

    private final HnHomeBiz homeBiz;

    public HomeUserCallback(HnHomeBiz homeBiz) {
        this.homeBiz = homeBiz;
    }

    @Override
    public void onRequestSuccess(HnHomeUserModel model, String message) {
        RequestCallback listener = HnHomeBiz.getListener(this.homeBiz);
        if (listener != null) {
            // HomeUserAtPlayCallback reports under this same tag with HnHomeUserAtPlayModel, so
            // listeners tell the two apart by the model's type.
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

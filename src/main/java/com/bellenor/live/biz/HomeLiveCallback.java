/*
 * Passes the home live room list, tagged "HomeLive", to the HnHomeBiz's current listener, if it
 * has one.
 */
package com.bellenor.live.biz;

import com.hn.library.base.RequestCallback;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnLiveRoomModel;

class HomeLiveCallback extends JsonCallback<HnLiveRoomModel> {

    private final HnHomeBiz homeBiz;

    public HomeLiveCallback(HnHomeBiz homeBiz) {
        this.homeBiz = homeBiz;
    }

    @Override
    public void onRequestSuccess(HnLiveRoomModel model, String message) {
        RequestCallback listener = HnHomeBiz.getListener(this.homeBiz);
        if (listener != null) {
            listener.requestSuccess("HomeLive", "", model);
        }
    }

    @Override
    public void onRequestFailure(int code, String message) {
        RequestCallback listener = HnHomeBiz.getListener(this.homeBiz);
        if (listener != null) {
            // The server message is dropped on failure: the listener gets the code with an empty
            // string. Success also sends an empty string.
            listener.requestFail("HomeLive", code, "");
        }
    }
}

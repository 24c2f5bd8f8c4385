/*
 * Passes the HnHomeManitoModel reply, tagged "HomeManitoList", to whichever listener the HnHomeBiz
 * holds when the reply comes in.
 */
package com.bellenor.live.biz;

import com.hn.library.base.RequestCallback;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnHomeManitoModel;

class HomeManitoCallback extends JsonCallback<HnHomeManitoModel> {

    private final HnHomeBiz homeBiz;

    public HomeManitoCallback(HnHomeBiz homeBiz) {
        this.homeBiz = homeBiz;
    }

    @Override
    public void onRequestSuccess(HnHomeManitoModel model, String message) {
        // Success passes an empty string instead of the server message, while failure passes the
        // server message through.
        RequestCallback listener = HnHomeBiz.getListener(this.homeBiz);
        if (listener != null) {
            listener.requestSuccess("HomeManitoList", "", model);
        }
    }

    @Override
    public void onRequestFailure(int code, String message) {
        RequestCallback listener = HnHomeBiz.getListener(this.homeBiz);
        if (listener != null) {
            listener.requestFail("HomeManitoList", code, message);
        }
    }
}

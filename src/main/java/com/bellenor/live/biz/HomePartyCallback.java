/*
 * Passes the HnHomeCateRoomModel reply, tagged "HomeParty", to the HnHomeBiz's current listener,
 * if it has one.
 */
package com.bellenor.live.biz;

import com.hn.library.base.RequestCallback;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnHomeCateRoomModel;

class HomePartyCallback extends JsonCallback<HnHomeCateRoomModel> {

    private final HnHomeBiz homeBiz;

    public HomePartyCallback(HnHomeBiz homeBiz) {
        this.homeBiz = homeBiz;
    }

    @Override
    public void onRequestSuccess(HnHomeCateRoomModel model, String message) {
        RequestCallback listener = HnHomeBiz.getListener(this.homeBiz);
        if (listener != null) {
            listener.requestSuccess("HomeParty", "", model);
        }
    }

    @Override
    public void onRequestFailure(int code, String message) {
        RequestCallback listener = HnHomeBiz.getListener(this.homeBiz);
        if (listener != null) {
            // Both outcomes drop the server message: success and failure each give the listener an
            // empty string.
            listener.requestFail("HomeParty", code, "");
        }
    }
}

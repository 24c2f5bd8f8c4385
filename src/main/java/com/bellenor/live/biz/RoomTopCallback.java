/*
 * Passes the room top recommendation reply, tagged "HomeRoomTop", to whichever listener the
 * HnHomeBiz holds when the reply arrives.
 */
package com.bellenor.live.biz;

import com.hn.library.base.RequestCallback;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnRoomTopRecomModel;

class RoomTopCallback extends JsonCallback<HnRoomTopRecomModel> {

    private final HnHomeBiz homeBiz;

    public RoomTopCallback(HnHomeBiz homeBiz) {
        this.homeBiz = homeBiz;
    }

    @Override
    public void onRequestSuccess(HnRoomTopRecomModel model, String message) {
        // Success replaces the server message with an empty string, while failure forwards the
        // code and message unchanged.
        RequestCallback listener = HnHomeBiz.getListener(this.homeBiz);
        if (listener != null) {
            listener.requestSuccess("HomeRoomTop", "", model);
        }
    }

    @Override
    public void onRequestFailure(int code, String message) {
        RequestCallback listener = HnHomeBiz.getListener(this.homeBiz);
        if (listener != null) {
            listener.requestFail("HomeRoomTop", code, message);
        }
    }
}

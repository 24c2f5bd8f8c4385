/*
 * Passes an HnStringModel reply, tagged "Home_Recommend_RoomId", to the HnHomeBiz's current
 * listener. On success it echoes back the page id given at construction.
 */
package com.bellenor.live.biz;

import com.hn.library.base.RequestCallback;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnStringModel;

class RoomIdCallback extends JsonCallback<HnStringModel> {

    private final HnHomeBiz homeBiz;
    /**
     * pageId fills the message argument of requestSuccess. On failure it is not sent, and the
     * server message goes in that place instead.
     */
    private final String pageId;

    public RoomIdCallback(HnHomeBiz homeBiz, String pageId) {
        this.homeBiz = homeBiz;
        this.pageId = pageId;
    }

    @Override
    public void onRequestSuccess(HnStringModel model, String message) {
        RequestCallback listener = HnHomeBiz.getListener(this.homeBiz);
        if (listener != null) {
            listener.requestSuccess("Home_Recommend_RoomId", this.pageId, model);
        }
    }

    @Override
    public void onRequestFailure(int code, String message) {
        RequestCallback listener = HnHomeBiz.getListener(this.homeBiz);
        if (listener != null) {
            listener.requestFail("Home_Recommend_RoomId", code, message);
        }
    }
}

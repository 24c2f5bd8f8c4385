/*
 * Forwards the home banner reply, tagged "HomeBanner", to the listener the given HnHomeBiz holds,
 * reading it again on each reply.
 */
package com.bellenor.live.biz;

import com.hn.library.base.RequestCallback;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnBannerModel;

class HomeBannerCallback extends JsonCallback<HnBannerModel> {

    private final HnHomeBiz homeBiz;

    public HomeBannerCallback(HnHomeBiz homeBiz) {
        this.homeBiz = homeBiz;
    }

    @Override
    public void onRequestSuccess(HnBannerModel hnBannerModel, String message) {
        // The listener is looked up when the reply arrives, not at construction. Setting a new
        // listener, or null, on the HnHomeBiz before then sends the result elsewhere or drops it.
        RequestCallback listener = HnHomeBiz.getListener(this.homeBiz);
        if (listener != null) {
            listener.requestSuccess("HomeBanner", "", hnBannerModel);
        }
    }

    @Override
    public void onRequestFailure(int code, String message) {
        RequestCallback listener = HnHomeBiz.getListener(this.homeBiz);
        if (listener != null) {
            listener.requestFail("HomeBanner", code, message);
        }
    }
}

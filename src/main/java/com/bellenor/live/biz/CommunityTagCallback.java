/*
 * Sends the community tag list reply to whatever listener the given HnHomeBiz holds when the reply
 * arrives. Server-level errors and transport failures both go to that listener.
 */
package com.bellenor.live.biz;

import com.hn.library.base.RequestCallback;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnCommunityTagModel;

class CommunityTagCallback extends JsonCallback<HnCommunityTagModel> {

    private final HnHomeBiz homeBiz;

    public CommunityTagCallback(HnHomeBiz homeBiz) {
        this.homeBiz = homeBiz;
    }

    @Override
    public void onRequestSuccess(HnCommunityTagModel model, String message) {
        // A status code of 0 counts as success. Any other code, for example 3, goes to requestFail
        // with the model's own code and message.
        if (model.getC() == 0) {
            RequestCallback listener = HnHomeBiz.getListener(this.homeBiz);
            if (listener != null) {
                listener.requestSuccess("Commnunity_Tag_List", "", model);
            }
        } else {
            RequestCallback listener = HnHomeBiz.getListener(this.homeBiz);
            if (listener != null) {
                listener.requestFail("Commnunity_Tag_List", model.getC(), model.getM());
            }
        }
    }

    @Override
    public void onRequestFailure(int code, String message) {
        // Transport failures use the same tag as server errors, so the listener cannot tell them
        // apart by tag.
        RequestCallback listener = HnHomeBiz.getListener(this.homeBiz);
        if (listener != null) {
            listener.requestFail("Commnunity_Tag_List", code, message);
        }
    }
}

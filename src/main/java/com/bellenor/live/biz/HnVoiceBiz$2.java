/*
 * Receives the result of the voice-recommend dislike request and passes it to the listener of the
 * enclosing HnVoiceBiz, tagged "VoiceRecommendDisLike". A success carries the BaseResponseModel
 * and no second argument.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.BaseResponseModel;

class HnVoiceBiz$2 extends JsonCallback<BaseResponseModel> {
    public final HnVoiceBiz biz;

    public HnVoiceBiz$2(HnVoiceBiz biz) {
        super();
        this.biz = biz;
    }

    @Override
    public void onRequestFailure(int code, String msg) {
        // The listener is read when the response arrives, not when the request starts, and the
        // outcome is dropped if it is null at that moment.
        if (HnVoiceBiz.getListener(biz) != null) {
            HnVoiceBiz.getListener(biz).requestFail("VoiceRecommendDisLike", code, msg);
        }
    }

    @Override
    public void onRequestSuccess(BaseResponseModel model, String msg) {
        if (HnVoiceBiz.getListener(biz) != null) {
            HnVoiceBiz.getListener(biz).requestSuccess("VoiceRecommendDisLike", null, model);
        }
    }
}

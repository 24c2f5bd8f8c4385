/*
 * Receives the result of the voice-recommend request and passes it to the listener of the
 * enclosing HnVoiceBiz, tagged "VoiceRecommend". A failure arrives as requestFail with its code
 * and message, and a success as requestSuccess with the parsed HnHomeVoiceRecommendModel.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnHomeVoiceRecommendModel;

class HnVoiceBiz$1 extends JsonCallback<HnHomeVoiceRecommendModel> {
    public final HnVoiceBiz biz;

    public HnVoiceBiz$1(HnVoiceBiz biz) {
        super();
        this.biz = biz;
    }

    @Override
    public void onRequestFailure(int code, String msg) {
        // The listener is read again at completion time, so it must still be set when the response
        // arrives; if it is null, the outcome is dropped.
        if (HnVoiceBiz.getListener(biz) != null) {
            HnVoiceBiz.getListener(biz).requestFail("VoiceRecommend", code, msg);
        }
    }

    @Override
    public void onRequestSuccess(HnHomeVoiceRecommendModel model, String msg) {
        if (HnVoiceBiz.getListener(biz) != null) {
            HnVoiceBiz.getListener(biz).requestSuccess("VoiceRecommend", null, model);
        }
    }
}

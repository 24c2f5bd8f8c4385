/*
 * Receives the result of a like request for one recommended item and reports it under the tag
 * "VoiceRecommendLike". On success the liked item is attached to the response before delivery, so
 * the listener gets both in one object.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnHomeVoiceRecommendModel;
import com.seldarel.model.HnRecomdVoiceLikeModel;

class HnVoiceBiz$3 extends JsonCallback<HnRecomdVoiceLikeModel> {
    public final HnVoiceBiz biz;
    /**
     * The list entry that was liked, captured when the request is made so the success path can
     * return it with the response.
     */
    public final HnHomeVoiceRecommendModel.DBean.ListBean item;

    public HnVoiceBiz$3(HnVoiceBiz biz, HnHomeVoiceRecommendModel.DBean.ListBean item) {
        super();
        this.biz = biz;
        this.item = item;
    }

    @Override
    public void onRequestFailure(int code, String msg) {
        if (HnVoiceBiz.getListener(biz) != null) {
            HnVoiceBiz.getListener(biz).requestFail("VoiceRecommendLike", code, msg);
        }
    }

    @Override
    public void onRequestSuccess(HnRecomdVoiceLikeModel model, String msg) {
        if (HnVoiceBiz.getListener(biz) != null) {
            // The item is attached only when a listener exists, and the item's user id is passed
            // as the second argument, so the receiver can tell which entry the response belongs
            // to.
            model.getD().setItem(item);
            HnVoiceBiz.getListener(biz).requestSuccess("VoiceRecommendLike", item.getUser_id(), model);
        }
    }
}

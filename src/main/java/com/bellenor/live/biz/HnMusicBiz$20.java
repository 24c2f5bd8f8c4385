/*
 * Relays a "MusicHeartBeat" response whose body is read as a plain BaseResponseModel.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.BaseResponseModel;

class HnMusicBiz$20 extends JsonCallback<BaseResponseModel> {
    public final HnMusicBiz biz;

    public HnMusicBiz$20(HnMusicBiz biz) {
        super();
        this.biz = biz;
    }

    @Override
    public void onRequestFailure(int errorCode, String description) {
        if (HnMusicBiz.getCallback(biz) != null) {
            HnMusicBiz.getCallback(biz).requestFail("MusicHeartBeat", errorCode, description);
        }
    }

    @Override
    public void onRequestSuccess(BaseResponseModel model, String description) {
        if (HnMusicBiz.getCallback(biz) != null) {
            // HnMusicBiz$21 reports under the same tag with an HnHeartModel, so a listener that
            // handles both must tell them apart by the model's type rather than by the tag.
            HnMusicBiz.getCallback(biz).requestSuccess("MusicHeartBeat", "", model);
        }
    }
}

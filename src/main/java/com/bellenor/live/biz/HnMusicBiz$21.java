/*
 * Relays a "MusicHeartBeat" response whose body is parsed into an HnHeartModel.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnHeartModel;

class HnMusicBiz$21 extends JsonCallback<HnHeartModel> {
    public final HnMusicBiz biz;

    public HnMusicBiz$21(HnMusicBiz biz) {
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
    public void onRequestSuccess(HnHeartModel model, String description) {
        if (HnMusicBiz.getCallback(biz) != null) {
            // The tag is shared with HnMusicBiz$20, which sends a BaseResponseModel, so a listener
            // that casts the model for this tag needs to check its type first.
            HnMusicBiz.getCallback(biz).requestSuccess("MusicHeartBeat", "", model);
        }
    }
}

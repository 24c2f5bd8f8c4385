/*
 * Relays the outcome of a request under the tag "MusicGameSeatReady" to the enclosing HnMusicBiz's
 * listener.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.BaseResponseModel;

class HnMusicBiz$27 extends JsonCallback<BaseResponseModel> {
    public final HnMusicBiz biz;

    public HnMusicBiz$27(HnMusicBiz biz) {
        super();
        this.biz = biz;
    }

    @Override
    public void onRequestFailure(int errorCode, String description) {
        if (HnMusicBiz.getCallback(biz) != null) {
            HnMusicBiz.getCallback(biz).requestFail("MusicGameSeatReady", errorCode, description);
        }
    }

    @Override
    public void onRequestSuccess(BaseResponseModel model, String description) {
        if (HnMusicBiz.getCallback(biz) != null) {
            // HnMusicBiz$28 reports under the same tag with the same model type and an empty extra
            // argument, so results of both requests arrive through the same branch of the
            // listener.
            HnMusicBiz.getCallback(biz).requestSuccess("MusicGameSeatReady", "", model);
        }
    }
}

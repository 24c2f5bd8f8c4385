/*
 * Relays the outcome of a "MusicGameStart" request to the listener of the given HnMusicBiz.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.BaseResponseModel;

class HnMusicBiz$26 extends JsonCallback<BaseResponseModel> {
    public final HnMusicBiz biz;

    public HnMusicBiz$26(HnMusicBiz biz) {
        super();
        this.biz = biz;
    }

    @Override
    public void onRequestFailure(int errorCode, String description) {
        if (HnMusicBiz.getCallback(biz) != null) {
            HnMusicBiz.getCallback(biz).requestFail("MusicGameStart", errorCode, description);
        }
    }

    @Override
    public void onRequestSuccess(BaseResponseModel model, String description) {
        if (HnMusicBiz.getCallback(biz) != null) {
            // A listener present when the response arrives gets the base response model with an
            // empty extra argument; if it is absent, the outcome is lost and no retry follows.
            HnMusicBiz.getCallback(biz).requestSuccess("MusicGameStart", "", model);
        }
    }
}

/*
 * Relays a response under the tag "MusicGameSeatReady", with the same tag and argument layout as
 * HnMusicBiz$27.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.BaseResponseModel;

class HnMusicBiz$28 extends JsonCallback<BaseResponseModel> {
    public final HnMusicBiz biz;

    public HnMusicBiz$28(HnMusicBiz biz) {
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
            // The listener receives the base response model and an empty extra argument; on
            // failure, the error code and description are forwarded as received.
            HnMusicBiz.getCallback(biz).requestSuccess("MusicGameSeatReady", "", model);
        }
    }
}

/*
 * Relays the outcome of a "MusicGrabMusicGame" request to the listener of the given HnMusicBiz,
 * using the same tag on both paths.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.BaseResponseModel;

class HnMusicBiz$18 extends JsonCallback<BaseResponseModel> {
    public final HnMusicBiz biz;

    public HnMusicBiz$18(HnMusicBiz biz) {
        super();
        this.biz = biz;
    }

    @Override
    public void onRequestFailure(int errorCode, String description) {
        if (HnMusicBiz.getCallback(biz) != null) {
            HnMusicBiz.getCallback(biz).requestFail("MusicGrabMusicGame", errorCode, description);
        }
    }

    @Override
    public void onRequestSuccess(BaseResponseModel model, String description) {
        if (HnMusicBiz.getCallback(biz) != null) {
            // Only the base response is passed on; nothing from the request itself is kept, so the
            // extra argument is an empty string.
            HnMusicBiz.getCallback(biz).requestSuccess("MusicGrabMusicGame", "", model);
        }
    }
}

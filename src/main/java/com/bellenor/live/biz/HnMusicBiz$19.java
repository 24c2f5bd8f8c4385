/*
 * Relays the outcome of a "MusicAICheck" request to the listener of the given HnMusicBiz.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.BaseResponseModel;

class HnMusicBiz$19 extends JsonCallback<BaseResponseModel> {
    public final HnMusicBiz biz;

    public HnMusicBiz$19(HnMusicBiz biz) {
        super();
        this.biz = biz;
    }

    @Override
    public void onRequestFailure(int errorCode, String description) {
        if (HnMusicBiz.getCallback(biz) != null) {
            HnMusicBiz.getCallback(biz).requestFail("MusicAICheck", errorCode, description);
        }
    }

    @Override
    public void onRequestSuccess(BaseResponseModel model, String description) {
        if (HnMusicBiz.getCallback(biz) != null) {
            // The listener is read through HnMusicBiz.getCallback on each response, so replacing
            // it with setCallback while the request is in flight redirects this result; success
            // sends an empty extra argument.
            HnMusicBiz.getCallback(biz).requestSuccess("MusicAICheck", "", model);
        }
    }
}

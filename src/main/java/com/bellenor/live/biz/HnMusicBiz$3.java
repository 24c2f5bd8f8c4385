/*
 * Relays the outcome of a "MusicUpload" request to the enclosing HnMusicBiz's listener.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.BaseResponseModel;

class HnMusicBiz$3 extends JsonCallback<BaseResponseModel> {
    public final HnMusicBiz biz;

    public HnMusicBiz$3(HnMusicBiz biz) {
        super();
        this.biz = biz;
    }

    @Override
    public void onRequestFailure(int errorCode, String description) {
        if (HnMusicBiz.getCallback(biz) != null) {
            HnMusicBiz.getCallback(biz).requestFail("MusicUpload", errorCode, description);
        }
    }

    @Override
    public void onRequestSuccess(BaseResponseModel model, String description) {
        if (HnMusicBiz.getCallback(biz) != null) {
            // Unlike the handlers that send an empty string, this one passes null as the extra
            // argument, so a listener reading it for this tag has to allow for null.
            HnMusicBiz.getCallback(biz).requestSuccess("MusicUpload", null, model);
        }
    }
}

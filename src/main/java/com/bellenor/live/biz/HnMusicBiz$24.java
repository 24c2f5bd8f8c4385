/*
 * Accepts the response of a request and does nothing with it on either path, so the enclosing
 * HnMusicBiz's listener hears neither success nor failure.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.BaseResponseModel;

class HnMusicBiz$24 extends JsonCallback<BaseResponseModel> {
    public final HnMusicBiz biz;

    public HnMusicBiz$24(HnMusicBiz biz) {
        super();
        this.biz = biz;
    }

    @Override
    public void onRequestFailure(int errorCode, String description) {
    }

    @Override
    public void onRequestSuccess(BaseResponseModel model, String description) {
    }
}

/*
 * Relays the outcome of a "MusicDelete" request and remembers the position of the deleted item.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.BaseResponseModel;

class HnMusicBiz$4 extends JsonCallback<BaseResponseModel> {
    public final HnMusicBiz biz;
    public final int pos;

    public HnMusicBiz$4(HnMusicBiz biz, int i) {
        super();
        this.biz = biz;
        this.pos = i;
    }

    @Override
    public void onRequestFailure(int errorCode, String description) {
        if (HnMusicBiz.getCallback(biz) != null) {
            HnMusicBiz.getCallback(biz).requestFail("MusicDelete", errorCode, description);
        }
    }

    @Override
    public void onRequestSuccess(BaseResponseModel model, String description) {
        if (HnMusicBiz.getCallback(biz) != null) {
            // The position is sent as text, so pos 5 arrives as "5"; a failed delete carries no
            // position, only the code and description.
            HnMusicBiz.getCallback(biz).requestSuccess("MusicDelete", "" + pos, model);
        }
    }
}
